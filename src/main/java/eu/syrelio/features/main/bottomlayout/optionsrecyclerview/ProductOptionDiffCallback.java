/*
 * Tells DiffUtil how two lists of product options differ: two rows are the same item when their
 * IDs are equal, and unchanged when ProductOption.equals holds. The constructor takes the new list
 * before the old one.
 */
package eu.syrelio.features.main.bottomlayout.optionsrecyclerview;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;

import eu.syrelio.api.model.options.optionmodels.ProductOption;

import java.util.List;

public class ProductOptionDiffCallback extends DiffUtil.Callback {

    List<ProductOption> newOptions;
    List<ProductOption> oldOptions;

    public ProductOptionDiffCallback(List<ProductOption> newOptions, List<ProductOption> oldOptions) {
        this.newOptions = newOptions;
        this.oldOptions = oldOptions;
    }

    @Override
    public int getOldListSize() {
        return oldOptions.size();
    }

    @Override
    public int getNewListSize() {
        return newOptions.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        ProductOption oldOption = oldOptions.get(oldItemPosition);
        ProductOption newOption = newOptions.get(newItemPosition);
        // A null entry on either side never matches; a non-null option with a null ID throws here.
        if (oldOption != null && newOption != null) {
            return oldOption.getID().equals(newOption.getID());
        } else {
            return false;
        }
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return (oldOptions.get(oldItemPosition).equals(newOptions.get(newItemPosition)));
    }

    @Nullable
    @Override
    public Object getChangePayload(int oldItemPosition, int newItemPosition) {
        // DiffUtil.Callback returns null here, so a changed row is rebound in full without a
        // payload.
        return super.getChangePayload(oldItemPosition, newItemPosition);
    }

}
