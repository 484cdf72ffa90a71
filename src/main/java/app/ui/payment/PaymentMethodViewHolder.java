/*
 * Holds a payment method row's views, resolved once from the item card layout binding, so binding
 * code reads them by role rather than by layout field name.
 */
package app.ui.payment;

import app.binding.ItemCardBinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import eu.syrelio.customviews.imageview.TaxiImageView;

/** ViewHolder for a payment method row. */
public final class PaymentMethodViewHolder extends RecyclerView.ViewHolder {
    public final ViewGroup paymentContainer;
    public final TaxiImageView icon;
    public final LinearLayout titleContainer;
    public final TextView title;
    public final TextView subtitle;
    public final LinearLayout optionsContainer;
    public final ImageView checkIcon;
    public final TextView amount;
    public final TextView explanation;
    public final ImageButton moreButton;

    public PaymentMethodViewHolder(View root) {
        super(root);

        // The layout's generic field names do not match the roles they are stored under. For
        // example, the close button becomes moreButton and the title view becomes explanation, so
        // a layout change must keep this mapping.
        ItemCardBinding binding = ItemCardBinding.bind(root);
        paymentContainer = binding.secondLayout;
        icon = binding.photoView;
        titleContainer = binding.thirdLayout;
        title = binding.thirdTextView;
        subtitle = binding.secondTextView;
        optionsContainer = binding.firstLayout;
        checkIcon = binding.iconView;
        amount = binding.firstTextView;
        explanation = binding.titleView;
        moreButton = binding.closeButton;
    }
}
