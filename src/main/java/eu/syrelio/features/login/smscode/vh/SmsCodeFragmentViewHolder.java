/*
 * Looks up the description text, PIN entry field and resend button of the SMS-code layout once.
 * Callers then reach them through final fields instead of repeated findViewById calls.
 */
package eu.syrelio.features.login.smscode.vh;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alimuzaffar.lib.pin.PinEntryEditText;

import eu.syrelio.R;

public class SmsCodeFragmentViewHolder {
    public final TextView tvDescription;
    public final PinEntryEditText etPinEntry;
    public final Button btResend;

    public SmsCodeFragmentViewHolder(View view) {
        tvDescription = (TextView)view.findViewById(R.id.tvDescription);
        etPinEntry = (PinEntryEditText)view.findViewById(R.id.etPinEntry);
        btResend = (Button)view.findViewById(R.id.btResend);
    }
}
