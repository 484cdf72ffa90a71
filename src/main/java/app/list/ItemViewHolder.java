/*
 * RecyclerView holder that keeps an AddressCardBinding so the adapter can reach the card's views
 * through it; the binding's root serves as the item view.
 */
package app.list;

import app.binding.AddressCardBinding;

import androidx.recyclerview.widget.RecyclerView;

public class ItemViewHolder extends RecyclerView.ViewHolder {
    public final AddressCardBinding item;

    public ItemViewHolder(AddressCardBinding addressCardBinding) {
        super(addressCardBinding.getRoot());
        this.item = addressCardBinding;
    }
}
