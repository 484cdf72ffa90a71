/*
 * A FrameLayout that holds a Product and its view holder in private fields; its only constructor
 * just passes the context on.
 */
package eu.syrelio.customviews.productpicker;

import android.content.Context;
import android.widget.FrameLayout;

import eu.syrelio.api.model.Product;
import eu.syrelio.customviews.productpicker.vh.ProductViewViewHolder;

public class ProductView extends FrameLayout {
    public ProductView(Context context) {
        super(context);
    }

    private Product mProduct;
    private ProductViewViewHolder mViewHolder;

}
