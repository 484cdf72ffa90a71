/*
 * Displays products as tabs and keeps one selected product whose color drives the tab indicator
 * and the listeners. setProducts rebuilds every tab from a list, with the tab listener detached
 * during the rebuild, and each tab view carries its Product as tag. Selecting a product sets the
 * indicator color, tints every icon by comparing product codes, and calls bindProduct on each
 * registered ColorSchemeListener. Visibility depends on order state, order option mode and the
 * number of products. setProducts must run before selectProductWithCode, and before setProduct
 * with a non-null product, because they read the products list.
 */
package eu.syrelio.customviews.productpicker;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import eu.syrelio.R;

import com.google.android.material.tabs.TabLayout;

import eu.syrelio.api.model.Product;
import eu.syrelio.customviews.imageview.TaxiImageView;
import eu.syrelio.customviews.productpicker.holder.ProductPickerViewHolder;
import eu.syrelio.features.main.map.OrderStates;
import eu.syrelio.features.main.map.OrderStateInterface;

import androidx.core.content.ContextCompat;

import d.a.a.b_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Product picker tab view
 */
public class ProductPickerView extends LinearLayout
        implements OrderStateInterface {
    private ProductPickerViewHolder views;
    private int tabWidth;
    /**
     * Created in initViews. Listeners are notified in the order they were added, and this class
     * never removes them.
     */
    private List<ColorSchemeListener> listeners;
    /**
     * Tabs with logo and title
     */
    private List<View> productViews = new ArrayList<>();

    /**
     * All products added to tab layout
     */
    private List<Product> products;

    /**
     * Currently selected Product
     */
    private Product selectedProduct;

    /**
     * Icon color for products other than the selected one. getDefaultTextColor sets it, together
     * with selectedTextColor, before any tab is built.
     */
    private int unselectedTextColor;

    //If tab is currently loading
    boolean loading;

    private int selectedTextColor;
    private boolean orderOptionMode;
    private TabLayout.OnTabSelectedListener tabSelectedListener = new ProductTabSelectedListener(this);
    boolean initialized;

    public ProductPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * Sets product and handles color changes
     * @param product product
     */
    private void setSelectedProduct(Product product) {
        // A null product clears the selection without touching the indicator or the listeners.
        this.selectedProduct = product;
        if (product != null) {
            //Change color of indicator
            setTabIndicatorColor(product);

            //Change icon & text color
            notifyProductSelected(product);
        }
    }

    /**
     * Changes the icon color for products
     *
     * @param product product
     */
    private void updateIconColors(Product product) {
        // Every tab is recolored on each selection. Matching is by code, not identity, so a
        // Product replaced through setProduct with the same code still counts as selected; the tag
        // cast relies on addProductTab.
        for (View viewProduct : productViews) {
            //change color to black only for selected product icon and dark-grey for rest of them
            int color = ((Product) viewProduct.getTag()).getCode().equals(product.getCode())
                    ? selectedTextColor : unselectedTextColor;

            ImageView ivProductIcon = viewProduct.findViewById(R.id.ivProductIcon);
            // SRC_IN keeps the icon's shape and paints its opaque pixels in the chosen color.
            ivProductIcon.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
        }
    }

    /**
     * Notifies all listeners for product change
     *
     * @param product product
     */
    private void notifyProductSelected(Product product) {
        //Change Icon color and text color
        updateIconColors(product);

        // Listeners receive the product after the icons are recolored.
        for (ColorSchemeListener listener : listeners) {
            listener.bindProduct(product);
        }
    }

    private void getDefaultTextColor() {
        int[] attr = {android.R.attr.textColorSecondary};

        // Get the defaultTextColor
        TypedArray ta = getContext().getTheme().obtainStyledAttributes(R.style.AppThemeNoToolbar, attr);
        unselectedTextColor = ta.getColor(0, ContextCompat.getColor(getContext(), android.R.color.secondary_text_light));
        ta.recycle();

        selectedTextColor = ContextCompat.getColor(getContext(), android.R.color.primary_text_light);
    }

    private void initViews() {
        inflate(getContext(), R.layout.custom_product_picker_view, this);
        views = new ProductPickerViewHolder(this);
        getDefaultTextColor();
        listeners = new ArrayList<>();

        //Add listener
        views.tabLayout.addOnTabSelectedListener(tabSelectedListener);
    }

    /**
     * Shows / Hides tab based on current status
     */
    private void updateTabVisibility() {
        // Order option mode always hides the tabs and separator. Otherwise exactly one product
        // hides them, while null, empty or several products show them: 1 product hides, 2 show.
        if(orderOptionMode) {
            views.tabLayout.setVisibility(GONE);
            views.separator.setVisibility(GONE);
        } else {
            if(products != null && products.size() == 1) {
                views.tabLayout.setVisibility(GONE);
                views.separator.setVisibility(GONE);
            } else {
                views.tabLayout.setVisibility(VISIBLE);
                views.separator.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * Sets indicator color
     *
     * @param product product
     */
    private void setTabIndicatorColor(Product product) {
        views.tabLayout.setSelectedTabIndicatorColor(product.getColor(getContext()));
    }

    private void setupTabSettings(List<Product> products) {
        if (products.size() > 3) {
            // With more than three products, each tab gets the b_2.c value divided by 2.7 and the
            // strip scrolls; a value of 1080 gives 400 per tab. With three or fewer, the value is
            // split evenly and tabs are fixed, so three products give 360 each.
            tabWidth = (int) (b_2.c(getContext()) / 2.7f);
        } else {
            tabWidth = (int) (b_2.c(getContext()) / products.size());
        }
        // Removing the listener keeps removeAllTabs and addTab in setProducts from firing
        // selection callbacks during the rebuild. setProducts adds it back at the end.
        views.tabLayout.removeOnTabSelectedListener(tabSelectedListener);

        int tabMode = products.size() <= 3 ? TabLayout.MODE_FIXED : TabLayout.MODE_SCROLLABLE;
        views.tabLayout.setTabMode(tabMode);
    }

    public boolean hasProducts() {
        return products != null && !products.isEmpty();
    }

    public void clearSelection() {
        // Only the field is cleared; tabs, indicator and listeners keep the old state. The next
        // setProducts builds its tabs without a preselection.
        selectedProduct = null;
    }

    /**
     * Refresh tab visibility
     */
    public void refreshTabs() {
        updateTabVisibility();
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    /**
     * Enables order option mode
     * @param orderOptionMode order option mode
     */
    public void setOrderOptionMode(boolean orderOptionMode) {
        // Takes effect only at the next updateTabVisibility, through refreshTabs, setOrderState or
        // setProducts.
        this.orderOptionMode = orderOptionMode;
    }

    /**
     * Only shows view if order is in product selection state
     * @param orderState order state
     */
    @Override
    public void setOrderState(String orderState) {
        // Tab strip visibility is recomputed each time the picker is shown. Any other state,
        // including null, hides the whole picker.
        if (orderState != null && orderState.equals(OrderStates.SELECTING_PRODUCT)) {
            updateTabVisibility();
            this.setVisibility(VISIBLE);
        } else {
            this.setVisibility(GONE);
        }
    }

    /**
     * Sets selected product
     * @param product Product or null
     */
    public void setProduct(Product product) {
        //If null set selected product to first product in list
        boolean mustSelectTab;
        int position = -1;
        // Example with codes [A, B, C]: setProduct(null) picks A at position 0, stores it back and
        // selects it. A new B object replaces entry 1 without selecting it. An unknown code
        // changes nothing.
        if(product == null) {
            product = products == null || products.isEmpty() ? null : products.get(0);
            mustSelectTab = true;
        } else {
            mustSelectTab = false;
        }

        //Update product in list
        if (product != null) {
            for (int i = 0; i < products.size(); i++) {
                if (product.getCode().equals(products.get(i).getCode())) {
                    position = i;
                    break;
                }
            }
        }

        // Replacing in place keeps the list order, so tab positions still match list positions.
        if (position != -1) {
            products.set(position, product);
        }

        if (mustSelectTab) {
            selectTab(position);
        }
    }

    /**
     * Adds product tab to view and selects it if selectedTab equals products code
     * @param product Product
     * @return true if tab is selected
     */
    private boolean addProductTab(Product product) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View view = inflater.inflate(R.layout.custom_product_view, views.tabLayout, false);

        // Each tab is at least tabWidth wide, so setupTabSettings must have run first.
        view.setMinimumWidth(tabWidth);
        view.setTag(product);

        TextView tvTitle = view.findViewById(R.id.tvProductTitle);
        TaxiImageView img = view.findViewById(R.id.ivProductIcon);

        img.loadImage(product.getIconUrl());
        tvTitle.setText(product.getTitle());

        // Preselection compares codes with selectedProduct. setProducts ignores the returned flag.
        boolean selected = selectedProduct != null
                && selectedProduct.getCode().equals(product.getCode());

        // Tab views are kept in the same order as products, and updateIconColors walks this list.
        productViews.add(view);

        TabLayout.Tab t = views.tabLayout.newTab();
        if (selected) {
            t.select();
        }

        t.setCustomView(view);
        views.tabLayout.addTab(t);
        return selected;
    }

    /**
     * Sets up tab layout with active product and available others
     * @param products products
     */
    public void setProducts(List<Product> products, boolean animate) {
        //Disable listener
        setupTabSettings(products);
        // The list is stored, not copied, so later setProduct calls write into the caller's list.
        this.products = products;
        productViews.clear();
        views.tabLayout.removeAllTabs();
        for (Product p : products) {
            addProductTab(p);
        }

        updateTabVisibility();

        // Scrolls the strip to the selected tab with no offset and updates the indicator position.
        views.tabLayout.setScrollPosition(views.tabLayout.getSelectedTabPosition(), 0.0f, true);

        // With animate, the selected tab's product is applied and the picker is shown.
        // getSelectedTabPosition returns -1 when no tab is selected, and selectTab ignores that.
        // Without animate, the picker stays hidden.
        if (animate) {
            selectTab(views.tabLayout.getSelectedTabPosition());
            this.setVisibility(VISIBLE);
        } else {
            this.setVisibility(GONE);
        }
        //Enable listener
        views.tabLayout.addOnTabSelectedListener(tabSelectedListener);
    }

    /**
     * Selects tab by position
     * @param position position
     */
    private void selectTab(int position) {
        // Negative positions, such as -1 for no selection, select nothing; otherwise the list
        // entry at that index is applied.
        Product product = position < 0 ? null : products.get(position);
        if (product != null) {
            setSelectedProduct(product);
        }
    }

    /**
     * Adds listener for selection
     * @param colorSchemeListener ColorSchemeListener
     */
    public void addListener(ColorSchemeListener colorSchemeListener) {
        listeners.add(colorSchemeListener);
    }

    /**
     * Selects product with given code
     * @param productCode Product code
     */
    public void selectProductWithCode(String productCode) {
        for (int position = 0; position < products.size(); position++) {
            Product p = products.get(position);
            // Null entries are skipped and only the first code match is used. The change goes
            // through tab.select(), which fires the TabLayout selection listeners instead of
            // calling setSelectedProduct directly. An unknown code does nothing.
            if (p != null && p.getCode().equals(productCode)) {
                TabLayout.Tab tab = views.tabLayout.getTabAt(position);
                if (tab!= null) {
                    tab.select();
                }
                return;
            }
        }
    }
}
