/*
 * Holds the layout container that the standard payment-method form builds its fields into.
 */
package eu.syrelio.features.payment.addpaymentmethod.standard.vh;

import android.app.Activity;
import android.widget.LinearLayout;

import eu.syrelio.R;

public class StandardPaymentMethodActivityViewHolder {

    public final LinearLayout vgForm;

    public StandardPaymentMethodActivityViewHolder(Activity activity) {
        vgForm = activity.findViewById(R.id.vgForm);
    }
}
