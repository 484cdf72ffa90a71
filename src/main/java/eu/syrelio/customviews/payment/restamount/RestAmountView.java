/*
 * Shows a remaining amount as a currency symbol plus a formatted figure, with an optional title
 * and explanatory text, and exposes the row's button through setOnOkClickListener.
 */
package eu.syrelio.customviews.payment.restamount;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import app.binding.ButtonLabelBinding;

import eu.syrelio.api.model.payment.process.RestAmount;
import eu.syrelio.common.CurrencyFormatter;
import eu.syrelio.utils.viewbinding.ViewGroupBindingKt;

public class RestAmountView extends LinearLayout {

    private final ButtonLabelBinding binding = ViewGroupBindingKt.inflateBindingAttached(this, ButtonLabelBinding::inflate);

    public RestAmountView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showRestAmount(final String currencyCode, final RestAmount restAmount) {
        binding.label.setText(CurrencyFormatter.currencySymbol(currencyCode));
        binding.labelDetail.setText(CurrencyFormatter.formatCurrencyAmount(currencyCode, restAmount.getAmount(), true));

        // An empty or null title or text leaves that view untouched, so a later call with blank
        // fields keeps what an earlier call set.
        if (!TextUtils.isEmpty(restAmount.getTitle())) {
            binding.labelDetailExtra.setText(restAmount.getTitle());
        }

        if (!TextUtils.isEmpty(restAmount.getText())) {
            binding.secondaryText.setText(restAmount.getText());
            // The secondary text is only ever made visible here; this class never hides it again.
            binding.secondaryText.setVisibility(View.VISIBLE);
        }
    }

    public void setOnOkClickListener(OnClickListener listener) {
        binding.button.setOnClickListener(listener);
    }
}
