/*
 * Exposes the pickerId view id through a public, non-final static field.
 */
package eu.syrelio.widget.numberpicker;

import eu.syrelio.R;

public final class NumberPickerIds {
	public static int pickerId = R.id.pickerId;
}
