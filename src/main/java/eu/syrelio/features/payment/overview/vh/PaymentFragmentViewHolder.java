/*
 * Holds direct references to the payment screen's views so callers can switch sections and fill
 * lists without repeated lookups. The screen has a content area, a payment-method section and a
 * voucher section, a settings block with the round-up switch and tips button, and an error block
 * with a reload button. Each list section has a progress bar, a RecyclerView and an empty-state
 * text.
 */
package eu.syrelio.features.payment.overview.vh;

import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.SwitchCompat;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import eu.syrelio.R;
import eu.syrelio.customviews.payment.tipsbutton.TipsButtonView;

/**
 * Plain holder, not a RecyclerView.ViewHolder; build it once per inflated screen root.
 */
public class PaymentFragmentViewHolder {

    public final LinearLayout vgPaymentContent;
    public final TextView tvPaymentText;
    public final LinearLayout vgPaymentMethods;
    public final ProgressBar progressPaymentMethods;
    public final RecyclerView listPaymentMethods;
    public final TextView tvNoPaymentMethods;
    public final LinearLayout vgVouchers;
    public final ProgressBar progressVouchers;
    public final RecyclerView listVouchers;
    public final TextView tvNoVouchers;
    public final LinearLayout vgPaymentSettings;
    public final SwitchCompat switchRoundUp;
    public final TipsButtonView vgTipsButtonView;
    /**
     * Error block with its message text and the reload button.
     */
    public final RelativeLayout vgLoadingError;
    public final TextView tvErrorText;
    public final Button btReload;

    /**
     * Every field is resolved from the given root. Any id missing under that root leaves its field
     * null, and callers would fail on first use.
     */
    public PaymentFragmentViewHolder(View view) {
        vgPaymentContent = view.findViewById(R.id.vgPaymentContent);
        tvPaymentText = view.findViewById(R.id.tvPaymentText);
        vgPaymentMethods = view.findViewById(R.id.vgPaymentMethods);
        progressPaymentMethods = view.findViewById(R.id.progressPaymentMethods);
        tvNoPaymentMethods = view.findViewById(R.id.tvNoPaymentMethods);
        listPaymentMethods = view.findViewById(R.id.listPaymentMethods);
        vgVouchers = view.findViewById(R.id.vgVouchers);
        progressVouchers = view.findViewById(R.id.progressVouchers);
        listVouchers = view.findViewById(R.id.listVouchers);
        tvNoVouchers = view.findViewById(R.id.tvNoVouchers);
        vgPaymentSettings = view.findViewById(R.id.vgPaymentSettings);
        vgTipsButtonView = view.findViewById(R.id.vgTipsButtonView);
        switchRoundUp = view.findViewById(R.id.switchRoundUp);
        vgLoadingError = view.findViewById(R.id.vgLoadingError);
        tvErrorText = view.findViewById(R.id.tvErrorText);
        btReload = view.findViewById(R.id.btReload);
    }
}
