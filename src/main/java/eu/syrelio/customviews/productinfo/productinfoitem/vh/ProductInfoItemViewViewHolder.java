/*
 * Looks up the item layout's container, icon row and text view once by resource id and keeps them
 * in final fields for direct access.
 */
package eu.syrelio.customviews.productinfo.productinfoitem.vh;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import eu.syrelio.R;

public class ProductInfoItemViewViewHolder {

    public final LinearLayout vgProductInfoItem;
    public final LinearLayout vgImages;
    public final TextView tvTitleText;

    public ProductInfoItemViewViewHolder(View itemRoot) {
        vgProductInfoItem = (LinearLayout) itemRoot.findViewById(R.id.vgProductInfoItem);
        vgImages = (LinearLayout) itemRoot.findViewById(R.id.vgImages);
        tvTitleText = (TextView) itemRoot.findViewById(R.id.tvTitleText);
    }
}
