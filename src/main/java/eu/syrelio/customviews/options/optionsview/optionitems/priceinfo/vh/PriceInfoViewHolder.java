/*
 * Fills a price info row from an OptionPriceInfo item. It sets no click handling and ignores the
 * change callback and adapter that onBind receives.
 */
package eu.syrelio.customviews.options.optionsview.optionitems.priceinfo.vh;

import androidx.annotation.Nullable;
import android.view.View;

import eu.syrelio.api.model.options.optionmodels.OptionPriceInfo;
import eu.syrelio.features.main.bottomlayout.optionsrecyclerview.Bindable;
import eu.syrelio.features.main.bottomlayout.optionsrecyclerview.OptionChangedCallback;
import eu.syrelio.features.main.bottomlayout.optionsrecyclerview.OptionsRecyclerViewAdapter;

public class PriceInfoViewHolder extends PriceInfoOptionItemViewViewHolder implements Bindable<OptionPriceInfo>{

    public PriceInfoViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onBind(OptionPriceInfo item, OptionChangedCallback optionChangedCallback, @Nullable OptionsRecyclerViewAdapter optionsRecyclerViewAdapter) {
        tvTitle.setText(item.getTitle());

        // Joins the price text, amount and currency with single spaces. For example, "From", 12.5
        // and "EUR" give "From 12.5 EUR", and a null part prints as "null".
        tvPriceText.setText(item.getPriceText() + " " + item.getAmount() + " " + item.getCurrency());
    }
}
