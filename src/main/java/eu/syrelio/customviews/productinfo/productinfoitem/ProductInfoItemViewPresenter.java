/*
 * Maps one ProductInfo onto an item view. Icons are cleared and then added again, and the title
 * replaces the text only when it is present. One of three text styles is chosen, and an order item
 * takes precedence over the title flag.
 */
package eu.syrelio.customviews.productinfo.productinfoitem;

import eu.syrelio.api.model.ProductInfo;

public class ProductInfoItemViewPresenter implements ProductInfoItemContract.Presenter {

    public ProductInfoItemViewPresenter(ProductInfoItemContract.View views, boolean title) {
        mViews = views;
        mIsTitle = title;
    }

    /**
     * Fixed at construction; it picks the title style only when the info is not an order.
     */
    private boolean mIsTitle;
    private ProductInfoItemContract.View mViews;

    @Override
    public void setProductInfo(ProductInfo productInfo) {
        mViews.clearIcons();

        if (productInfo.getIcons() != null) {
            for (String icon: productInfo.getIcons()) {
                mViews.addIcon(icon);
            }
        }

        // A null title leaves whatever text the view already showed.
        if (productInfo.getTitle() != null) {
            mViews.setText(productInfo.getTitle());
        }

        if (productInfo.isOrder()) {
            mViews.setTextHighlighted();
        } else if (mIsTitle) {
            mViews.setTextForTitle();
        } else {
            mViews.setTextNormal();
        }
    }
}
