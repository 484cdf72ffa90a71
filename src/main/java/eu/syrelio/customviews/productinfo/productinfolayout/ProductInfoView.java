/*
 * Shows the product card: an image, three info rows and one toggleable info group. Product and
 * order data go to a presenter, which pushes results back through contract methods such as
 * setFirstInfo, loadImage and hideImage. It also receives product changes through bindProduct and
 * order states through setOrderState. It is shown only while a product is being selected or its
 * info is shown. The last product is kept so refreshProduct can send it again.
 */
package eu.syrelio.customviews.productinfo.productinfolayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import eu.syrelio.R;

import eu.syrelio.api.model.Product;
import eu.syrelio.api.model.ProductInfo;
import eu.syrelio.api.model.Order;
import eu.syrelio.customviews.productinfo.productinfolayout.holder.ProductInfoViewHolder;
import eu.syrelio.customviews.productpicker.ColorSchemeListener;
import eu.syrelio.features.main.map.OrderStates;
import eu.syrelio.features.main.map.OrderStateInterface;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.Glide;

public class ProductInfoView extends LinearLayout
        implements OrderStateInterface, ColorSchemeListener, ProductInfoContract {
    /**
     * Last product passed to setProduct, possibly null; refreshProduct reuses it.
     */
    private Product product;
    private ProductInfoViewHolder views;
    private ProductInfoPresenter presenter;
    private RequestManager imageLoader;

    public ProductInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
        // Image requests go through a Glide manager obtained for this view's context.
        imageLoader = Glide.with(context);
    }

    private void initViews() {
        inflate(getContext(), R.layout.custom_product_info_view, this);
        views = new ProductInfoViewHolder(this);
        presenter = new ProductInfoPresenter(this);
    }

    /**
     * Shows product info if isVisible
     * @param info ProductInfo
     * @param visible visibility for the view
     */
    @Override
    public void setInfoWithVisibility(ProductInfo info, boolean visible) {
        views.toggleableInfo.setProductInfo(info);
        // The info is set even when the group is hidden, so it is already filled if a later call
        // shows it.
        views.toggleableInfoGroup.setVisibility(visible ? VISIBLE : GONE);
    }

    @Override
    public void bindProduct(Product product) {
        // Product changes from the picker take the same path as setProduct, so the product is also
        // stored for refreshProduct.
        setProduct(product);
    }

    /**
     * Sets additional info
     * @param info - ProductInfo
     */
    @Override
    public void setAdditionalInfo(ProductInfo info) {
        views.additionalInfo.setProductInfo(info);
    }

    /**
     * Hides image fom product info
     */
    @Override
    public void hideImage() {
        views.productImage.setVisibility(GONE);
    }

    /**
     * Clears image and text
     */
    @Override
    public void clearInfo() {
        // Only the first, third and additional rows are reset; the toggleable row and its group
        // visibility are left as they are.
        views.additionalInfo.reset();
        views.thirdInfo.reset();
        views.firstInfo.reset();
        // A null bitmap removes the current drawable, but visibility is unchanged; loadImage and
        // hideImage manage it.
        views.productImage.setImageBitmap(null);
    }

    /**
     * Calls setProduct with same parameter
     */
    public void refreshProduct() {
        setProduct(product);
    }

    /**
     * Sets the order
     * @param order order
     */
    public void setOrder(Order order) {
        presenter.setOrder(order);
    }

    /**
     * Sets visible only for specific order states
     */
    @Override
    public void setOrderState(String orderState) {
        // The null check comes first. Any other state, including null, hides the view:
        // SELECTING_PRODUCT shows it, an empty string hides it.
        if(orderState != null
                && (orderState.equals(OrderStates.SELECTING_PRODUCT) || orderState.equals(OrderStates.SHOWING_PRODUCT_INFO))){
            this.setVisibility(VISIBLE);
        } else {
            this.setVisibility(GONE);
        }
    }

    /**
     * Sets product and product info
     * @param product product
     */
    public void setProduct(Product product) {
        this.product = product;
        presenter.setProduct(product);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
    }

    /**
     * Shows third info
     * @param info - ProductInfo
     */
    @Override
    public void setThirdInfo(ProductInfo info) {
        views.thirdInfo.setProductInfo(info);
    }

    /**
     * Sets and shows first info
     * @param info - ProductInfo
     */
    @Override
    public void setFirstInfo(ProductInfo info) {
        views.firstInfo.setProductInfo(info);
    }

    /**
     * Loads image and shows it
     * @param imageUrl - Url of image
     */
    @Override
    public void loadImage(String imageUrl) {
        // Glide loads asynchronously, so the view becomes visible before the image arrives. A new
        // load into the same target replaces any pending one.
        imageLoader.load(imageUrl).into(views.productImage);
        views.productImage.setVisibility(VISIBLE);
    }
}
