/*
 * Defines the view and presenter roles for one product info item: the presenter takes a
 * ProductInfo and drives the view's icons, text and text style.
 */
package eu.syrelio.customviews.productinfo.productinfoitem;

import eu.syrelio.api.model.ProductInfo;

public interface ProductInfoItemContract {

    interface View {
        void clearIcons();

        void setText(String string);

        void addIcon(String url);

        void setTextNormal();

        void setTextHighlighted();

        void setTextForTitle();
    }

    interface Presenter {

        void setProductInfo(ProductInfo productInfo);
    }
}
