/*
 * Looks up the description text and the PIN entry field of an inflated code input layout once, and
 * keeps them in final fields for direct access.
 */
package eu.syrelio.customviews.payment.codeinput.vh;

import android.view.View;
import android.widget.TextView;

import com.alimuzaffar.lib.pin.PinEntryEditText;

import eu.syrelio.R;

public class CodeInputLayoutViewHolder {

	public final TextView tvDescription;
	public final PinEntryEditText txt_pin_entry;

	public CodeInputLayoutViewHolder(View view) {
		tvDescription = (TextView) view.findViewById(R.id.tvDescription);
		txt_pin_entry = (PinEntryEditText) view.findViewById(R.id.txt_pin_entry);
	}
}
