/*
 * RecyclerView holder that wraps a progress row binding, using its root as the item view and
 * exposing the binding so rows can be filled without finding views.
 */
package app.recycler;

import app.binding.ProgressRowBinding;

import androidx.recyclerview.widget.RecyclerView;

public class BindingViewHolder extends RecyclerView.ViewHolder {

    public final ProgressRowBinding item;

    public BindingViewHolder(ProgressRowBinding itemBinding) {
        super(itemBinding.getRoot());
        this.item = itemBinding;
    }

}
