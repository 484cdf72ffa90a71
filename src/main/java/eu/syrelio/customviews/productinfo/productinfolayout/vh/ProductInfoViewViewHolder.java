/*
 * Looks up the product info layout's container, the four ProductInfoItemView slots and the product
 * icon by resource id. It holds them as final fields so they can be bound without repeated
 * lookups.
 */
package eu.syrelio.customviews.productinfo.productinfolayout.vh;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import eu.syrelio.R;
import eu.syrelio.customviews.productinfo.productinfoitem.ProductInfoItemView;

public class ProductInfoViewViewHolder {

    public final LinearLayout vgProductInfoContainer;

    /**
     * These four items are the left and right title and subtitle slots that the
     * ProductInfoViewContract view methods address.
     */
    public final ProductInfoItemView vgLeftTitle;
    public final ProductInfoItemView vgLeftSubtitle;
    public final ImageView ivProductIcon;
    public final ProductInfoItemView vgRightTitle;
    public final ProductInfoItemView vgRightSubtitle;

    public ProductInfoViewViewHolder(View itemRoot) {
        this.vgProductInfoContainer = (LinearLayout) itemRoot.findViewById(R.id.vgProductInfoContainer);
        this.vgLeftTitle = (ProductInfoItemView) itemRoot.findViewById(R.id.vgLeftTitle);
        this.vgLeftSubtitle = (ProductInfoItemView) itemRoot.findViewById(R.id.vgLeftSubtitle);
        this.ivProductIcon = (ImageView) itemRoot.findViewById(R.id.ivProductIcon);
        this.vgRightTitle = (ProductInfoItemView) itemRoot.findViewById(R.id.vgRightTitle);
        this.vgRightSubtitle = (ProductInfoItemView) itemRoot.findViewById(R.id.vgRightSubtitle);

    }
}
