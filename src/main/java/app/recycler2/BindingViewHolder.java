/*
 * Wraps an inflated RideItemBinding: the binding's root becomes the holder's item view, and the
 * binding stays reachable for bind code.
 */
package app.recycler2;

import app.binding.RideItemBinding;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Keeps the bookmark row binding so that bind code reaches its views without lookups.
 */
public class BindingViewHolder extends RecyclerView.ViewHolder {

    public final RideItemBinding binding;

    public BindingViewHolder(RideItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
