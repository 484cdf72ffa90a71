/*
 * Renders one product info row: a styled title and an optional strip of icons. Two layout
 * attributes, a bold flag and a gravity mode, are read once in the constructor. They fix the title
 * style and the row alignment, and the bold flag is also handed to a presenter. setProductInfo
 * passes data to that presenter, which calls back through setText, addIcon and the text color
 * setters. reset and clearIcons empty the row for reuse.
 */
package eu.syrelio.customviews.productinfo.productinfoitem;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import eu.syrelio.R;

import eu.syrelio.api.model.ProductInfo;
import eu.syrelio.customviews.imageview.TaxiImageView;
import eu.syrelio.customviews.productinfo.productinfoitem.vh.ProductInfoItemViewViewHolder;
import eu.syrelio.ProductInfoItemStyleable;

import androidx.core.content.ContextCompat;

/**
 * View that shows product informations
 */
public class ProductInfoItemView extends LinearLayout
        implements ProductInfoItemContract.View {
    /**
     * Set from attributes before initViews runs, because initViews and the presenter read it.
     */
    private boolean bold;
    private int gravityMode;

    private ProductInfoItemViewViewHolder views;
    private ProductInfoItemViewPresenter presenter;

    public ProductInfoItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
        initViews();
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        // Index 1 of the styled array is read as the bold flag (default false) and index 0 as the
        // gravity mode (default 0). The array must be recycled because obtained TypedArrays are
        // pooled.
        TypedArray ta = context.obtainStyledAttributes(attrs, ProductInfoItemStyleable.ProductInfoItemView);
        // Booleans
        bold = ta.getBoolean(1, false);

        gravityMode = ta.getInt(0, 0);
        ta.recycle();
    }

    private void initViews() {
        inflate(getContext(), R.layout.custom_product_info_item, this);
        views = new ProductInfoItemViewViewHolder(this);
        // Created after the view holder, so any view method it calls already has the child views.
        presenter = new ProductInfoItemViewPresenter(this, bold);
        if (bold) {
            //Text style for title
            views.tvTitleText.setTextAppearance(getContext(), R.style.ProductInfoTitleStyle);
        } else {
            views.tvTitleText.setTextAppearance(getContext(), R.style.ProductInfoSubtitleStyle);
        }

        // 0 aligns to start, any other value to end
        if (gravityMode == 0) {
            views.vgProductInfoItem.setGravity(Gravity.START);
        } else {
            views.vgProductInfoItem.setGravity(Gravity.END);
        }
    }

    /**
     * Sets TextColor to primaryTextColor
     */
    @Override
    public void setTextNormal() {
        views.tvTitleText.setTextColor(ContextCompat.getColor(getContext(), android.R.color.primary_text_light));
    }

    /**
     * Removes all images from view
     */
    @Override
    public void clearIcons() {
        // Unlike reset, this leaves the title text as it is.
        views.vgImages.removeAllViews();
    }

    /**
     * Sets text color to green
     */
    @Override
    public void setTextHighlighted() {
        views.tvTitleText.setTextColor(ContextCompat.getColor(getContext(), R.color.taxi_green));
    }

    /**
     * Removes all data
     */
    public void reset() {
        views.vgImages.removeAllViews();
        // Icon strip visibility and title color stay unchanged here.
        views.tvTitleText.setText("");
    }

    /**
     * Sets up attributes for image and text
     *
     * @param info product info
     */
    public void setProductInfo(ProductInfo info) {
        presenter.setProductInfo(info);
    }

    /**
     * Adds text
     *
     * @param text for textview
     */
    @Override
    public void setText(String text) {
        views.tvTitleText.setText(text);
    }

    /**
     * Adds image (if path is not empty) to image view
     *
     * @param path for image
     */
    @Override
    public void addIcon(String path) {
        // Null or empty paths are ignored, and the strip's visibility stays as it was.
        if(TextUtils.isEmpty(path)) {
            return;
        }
        views.vgImages.setVisibility(VISIBLE);
        // Each call inflates a new image view and appends it, so icons build up until clearIcons
        // or reset. Inflating with a null root drops the XML root's layout parameters, so addView
        // gives the view default ones.
        TaxiImageView imageView = (TaxiImageView) View.inflate(getContext(), R.layout.custom_product_info_item_image, null);
        imageView.loadImage(path);
        views.vgImages.addView(imageView);
    }

    /**
     * Sets gray text color
     */
    @Override
    public void setTextForTitle() {
        views.tvTitleText.setTextColor(ContextCompat.getColor(getContext(), android.R.color.darker_gray));
    }
}
