/*
 * Looks up the coupon screen's views once and exposes each as a final field. These are the
 * description text, the form container, the scan button, the scanner container and the
 * no-permission text.
 */
package eu.syrelio.features.payment.addpaymentmethod.coupon.input.vh;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import eu.syrelio.R;

public class NewCouponFragmentViewHolder {

    public final TextView tvDescriptionText;
    public final FrameLayout vgForm;
    public final Button btScan;
    public final FrameLayout vgScanner;
    public final TextView tvNoPermission;

    public NewCouponFragmentViewHolder(final View view) {
        tvDescriptionText = view.findViewById(R.id.tvDescriptionText);
        vgForm = view.findViewById(R.id.vgForm);
        btScan = view.findViewById(R.id.btScan);
        vgScanner = view.findViewById(R.id.vgScanner);
        tvNoPermission = view.findViewById(R.id.tvNoPermission);
    }
}
