/*
 * Holds a RelativeTextBinding for a RecyclerView row and uses the binding's root as the item view.
 */
package viewholder;

import app.binding.RelativeTextBinding;

import androidx.recyclerview.widget.RecyclerView;

public class ItemViewHolder extends RecyclerView.ViewHolder {

    public final RelativeTextBinding binding;

    public ItemViewHolder(RelativeTextBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
