/*
 * Lets a RecyclerView adapter keep a DetailCardBinding for each item: the binding's root becomes
 * the item view, and getBinding exposes its child views.
 */
package ui.holder;

import app.binding.DetailCardBinding;

import androidx.recyclerview.widget.RecyclerView;

public final class BindingViewHolder extends RecyclerView.ViewHolder {

    private final DetailCardBinding binding;

    public BindingViewHolder(DetailCardBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public final DetailCardBinding getBinding() {
        return this.binding;
    }
}
