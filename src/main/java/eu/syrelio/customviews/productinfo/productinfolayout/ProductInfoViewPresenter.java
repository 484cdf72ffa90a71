/*
 * Spreads product or order data across a four-slot layout. The left title comes from the product
 * title or the order type name, and up to three list entries fill the right title, left subtitle
 * and right subtitle. setOrder copies each OrderInfo's title and icons into a new ProductInfo and
 * blanks unused slots with an empty-titled info. setProductInfo calls resetAll first and then
 * passes the product's own entries straight to the view.
 */
package eu.syrelio.customviews.productinfo.productinfolayout;

import android.text.TextUtils;

import eu.syrelio.api.model.Order;
import eu.syrelio.api.model.OrderInfo;
import eu.syrelio.api.model.Product;
import eu.syrelio.api.model.ProductInfo;

import java.util.List;

public class ProductInfoViewPresenter implements ProductInfoViewContract.Presenter {

    /**
     * List index for each slot: 0 is the right title, 1 the left subtitle and 2 the right
     * subtitle; entries past index 2 are not shown.
     */
    private static final int POSITION_RIGHT_TITLE_INFO = 0;
    private static final int POSITION_LEFT_SUBTITLE_INFO = 1;
    private static final int POSITION_RIGHT_SUBTITLE_INFO = 2;

    private ProductInfoViewContract.View mViews;


    public ProductInfoViewPresenter(ProductInfoViewContract.View mViews) {
        this.mViews = mViews;
    }

    @Override
    public void setOrder(Order order) {
        // With a non-empty info list the entries fill the slots; otherwise the else branch shows
        // only the type name and blanks the rest.
        if (order.getOrderInfoList() != null && !order.getOrderInfoList().isEmpty()) {
            List<OrderInfo> orderInfoList = order.getOrderInfoList();

            ProductInfo productInfoTitle = new ProductInfo();
            productInfoTitle.setTitle(order.getOrderTypeName());

            mViews.showTitleLeft(productInfoTitle);
            mViews.showProductIcon(order.getProudctIcon());

            // Shared empty-titled info given to slots without an entry, overwriting what they
            // showed before, since setOrder never calls resetAll.
            ProductInfo productInfoEmpty = new ProductInfo();
            productInfoEmpty.setTitle("");



            // Always true here, because the outer check already rejects an empty list.
            if (orderInfoList.size() > 0) {
                ProductInfo productInfoRightTitle = new ProductInfo();
                productInfoRightTitle.setTitle(orderInfoList.get(POSITION_RIGHT_TITLE_INFO).getTitle());
                productInfoRightTitle.setIcons(orderInfoList.get(POSITION_RIGHT_TITLE_INFO).getIcons());

                mViews.showTitleRight(productInfoRightTitle);
            }

            if (orderInfoList.size() > 1) {
                ProductInfo productInfoLeftSubtitle = new ProductInfo();
                productInfoLeftSubtitle.setTitle(orderInfoList.get(POSITION_LEFT_SUBTITLE_INFO).getTitle());
                productInfoLeftSubtitle.setIcons(orderInfoList.get(POSITION_LEFT_SUBTITLE_INFO).getIcons());

                mViews.showSubtitleLeft(productInfoLeftSubtitle);
            } else {
                mViews.showSubtitleLeft(productInfoEmpty);
            }

            // Example: a list of 2 entries fills the right title and left subtitle and clears the
            // right subtitle.
            if (orderInfoList.size() > 2) {
                ProductInfo productInfoRightSubtitle = new ProductInfo();
                productInfoRightSubtitle.setTitle(orderInfoList.get(POSITION_RIGHT_SUBTITLE_INFO).getTitle());
                productInfoRightSubtitle.setIcons(orderInfoList.get(POSITION_RIGHT_SUBTITLE_INFO).getIcons());

                mViews.showSubtitleRight(productInfoRightSubtitle);
            } else {
                mViews.showSubtitleRight(productInfoEmpty);
            }

        } else {
            // One empty-titled info is reused for the left subtitle and both right slots.
            ProductInfo prodEmptyLeft = new ProductInfo();
            prodEmptyLeft.setTitle("");

            ProductInfo prodTitleRight = new ProductInfo();
            // TextUtils.isEmpty treats null and "" alike, so a null type name becomes an empty
            // title.
            if (TextUtils.isEmpty(order.getOrderTypeName())) {
                prodTitleRight.setTitle("");
            } else {
                prodTitleRight.setTitle(order.getOrderTypeName());
            }

            mViews.showTitleLeft(prodTitleRight);
            mViews.showSubtitleLeft(prodEmptyLeft);
            mViews.showTitleRight(prodEmptyLeft);
            mViews.showSubtitleRight(prodEmptyLeft);
            mViews.showProductIcon(order.getProudctIcon());
        }
    }

    @Override
    public void setProductInfo(Product productSelected) {
        // A null product leaves the view untouched, and resetAll is not called either.
        if (productSelected == null) {
            return;
        }

        ProductInfo productTitle = new ProductInfo();
        productTitle.setTitle(productSelected.getTitle());
        // The left title is set after resetAll, so resetAll does not clear this title.

        List<ProductInfo> productInfoList = productSelected.getProductInfo();

        // Reset all
        mViews.resetAll();
        mViews.showTitleLeft(productTitle);

        // A product without an info list shows only its title, and the icon stays as it was after
        // resetAll.
        if (productInfoList == null) {
            return;
        }

        if (TextUtils.isEmpty(productSelected.getProductIcon())) {
            mViews.hideProductIcon();
        } else {
            mViews.showProductIcon(productSelected.getProductIcon());
        }


        // Slots are filled only when an entry exists. For example, a list of two fills the right
        // title (index 0) and left subtitle (index 1) and leaves the right subtitle as resetAll
        // left it.
        if (productInfoList.size() > 1) {
            ProductInfo productInfo = productInfoList.get(POSITION_LEFT_SUBTITLE_INFO);
            mViews.showSubtitleLeft(productInfo);
        }

        if (productInfoList.size() > 0) {
            ProductInfo productInfoRightTitle = productInfoList.get(POSITION_RIGHT_TITLE_INFO);
            mViews.showTitleRight(productInfoRightTitle);
        }

        if (productInfoList.size() > 2) {
            ProductInfo productInfoRightSubtitle = productInfoList.get(POSITION_RIGHT_SUBTITLE_INFO);
            mViews.showSubtitleRight(productInfoRightSubtitle);
        }
    }
}
