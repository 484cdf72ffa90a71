/*
 * Looks up a product cell's icon, a TaxiImageView, and its title text view by resource id, keeping
 * both in final fields.
 */
package eu.syrelio.customviews.productpicker.vh;

import android.view.View;
import android.widget.TextView;

import eu.syrelio.R;
import eu.syrelio.customviews.imageview.TaxiImageView;

public class ProductViewViewHolder {

    public final TaxiImageView ivProductIcon;
    public final TextView tvProductTitle;

    public ProductViewViewHolder(View view) {
        ivProductIcon = (TaxiImageView) view.findViewById(R.id.ivProductIcon);
        tvProductTitle = (TextView) view.findViewById(R.id.tvProductTitle);
    }
}
