package eu.syrelio.features.main.bottomlayout.optionsrecyclerview;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;

import eu.syrelio.api.model.options.optionmodels.ProductOption;

import java.util.List;

/**
 * DiffUtil callback for option lists. Note that the constructor takes the new list first, then the
 * old one.
 */
public class ProductOptionDiffCallback extends DiffUtil.Callback {

    List<ProductOption> newPersons;
    List<ProductOption> oldPersons;

    public ProductOptionDiffCallback(List<ProductOption> newPersons, List<ProductOption> oldPersons) {
        this.newPersons = newPersons;
        this.oldPersons = oldPersons;
    }

    @Override
    public int getOldListSize() {
        return oldPersons.size();
    }

    @Override
    public int getNewListSize() {
        return newPersons.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        ProductOption oldPerson = oldPersons.get(oldItemPosition);
        ProductOption newPerson = newPersons.get(newItemPosition);
        if (oldPerson != null && newPerson != null) {
            // Items are matched by option ID; getID() must be non-null for the old item. Null
            // entries never count as the same item.
            return oldPerson.getID().equals(newPerson.getID());
        } else {
            return false;
        }
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        // Content is compared with ProductOption.equals, and a null old entry throws here.
        return (oldPersons.get(oldItemPosition).equals(newPersons.get(newItemPosition)));
    }

    @Nullable
    @Override
    public Object getChangePayload(int oldItemPosition, int newItemPosition) {
        return super.getChangePayload(oldItemPosition, newItemPosition);
    }

}
