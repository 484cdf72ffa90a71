/*
 * Exposes the num_picker layout id through a public, non-final static field.
 */
package eu.syrelio.widget.numberpicker;

import eu.syrelio.R;

public final class NumberPickerLayouts {
	public static int layoutId = R.layout.num_picker;
}
