/*
 * Holds the views of a payment option row. They are looked up once when the holder is built, so
 * binding code can reach them through public final fields without searching the layout again.
 */
package eu.syrelio.customviews.options.optionsview.optionitems.payment.vh;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import eu.syrelio.R;
import eu.syrelio.customviews.imageview.TaxiImageView;

public class PaymentOptionItemViewHolder extends RecyclerView.ViewHolder {

    public final LinearLayout vgLayout;
    public final TaxiImageView ivIcon;
    public final TextView tvTitle;
    public final TextView tvSelectedPaymentMethod;
    public final TaxiImageView ivSelectedPaymentMethod;

    public PaymentOptionItemViewHolder(View itemView) {
        super(itemView);

        // Each cast assumes the layout declares the id with that view type; a different type
        // throws ClassCastException here, and a missing id leaves the field null.
        vgLayout = (LinearLayout) itemView.findViewById(R.id.vgLayout);

        ivIcon = (TaxiImageView) itemView.findViewById(R.id.ivIcon);

        tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
        tvSelectedPaymentMethod = (TextView) itemView.findViewById(R.id.tvSelectedPaymentMethod);
        ivSelectedPaymentMethod = (TaxiImageView) itemView.findViewById(R.id.ivSelectedPaymentMethod);
    }
}
