package eu.syrelio.widget.numberpicker;

public final class NumberPickerIds {
	/**
	 * Not final, so code may reassign it. Readers get the current value.
	 */
	public static int pickerId = R.id.pickerId;
}
