/*
 * Defines the roles for a product info layout with left and right title and subtitle slots plus a
 * product icon; the presenter fills them from either a Product or an Order.
 */
package eu.syrelio.customviews.productinfo.productinfolayout;

import eu.syrelio.api.model.Order;
import eu.syrelio.api.model.Product;
import eu.syrelio.api.model.ProductInfo;

public interface ProductInfoViewContract {

    interface View {

        void resetAll();

        void showTitleLeft(ProductInfo productInfo);

        void showSubtitleLeft(ProductInfo productInfo);

        void showTitleRight(ProductInfo productInfo);

        void showSubtitleRight(ProductInfo productInfo);

        void showProductIcon(String iconUrl);

        void hideProductIcon();
    }

    interface Presenter {

        void setProductInfo(Product product);

        void setOrder(Order order);
    }
}
