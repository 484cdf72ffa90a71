/*
 * Caches the views of one payment method row: icon, title and subtitle, an options area, a
 * selection check mark and an amount text. All of them are resolved once when the holder is
 * created, so binding only sets values.
 */
package eu.syrelio.features.payment.overview.vh;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import eu.syrelio.R;
import eu.syrelio.customviews.imageview.TaxiImageView;

public class PaymentMethodAdapterViewHolder extends RecyclerView.ViewHolder {

    public final RelativeLayout vgPaymentMethod;
    public final TaxiImageView ivIcon;
    public final LinearLayout vgTitleText;
    public final TextView tvTitle;
    public final TextView tvSubtitle;
    public final LinearLayout vgOptions;
    public final ImageView ivCheck;
    public final TextView tvAmount;

    /**
     * Each field is taken from itemView; an id absent from the row layout yields a null field.
     */
    public PaymentMethodAdapterViewHolder(View itemView) {
        super(itemView);

        vgPaymentMethod = itemView.findViewById(R.id.vgPaymentMethod);
        ivIcon = itemView.findViewById(R.id.ivIcon);
        vgTitleText = itemView.findViewById(R.id.vgTitleText);
        tvTitle = itemView.findViewById(R.id.tvTitle);
        tvSubtitle = itemView.findViewById(R.id.tvSubtitle);
        vgOptions = itemView.findViewById(R.id.vgOptions);
        ivCheck = itemView.findViewById(R.id.ivCheck);
        tvAmount = itemView.findViewById(R.id.tvAmount);
    }

}
