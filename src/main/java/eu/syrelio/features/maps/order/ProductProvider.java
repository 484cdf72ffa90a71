/*
 * Looks the product up through the injected SelectedProductHolder on every call, so the id follows
 * the latest pick instead of one captured at construction.
 */
package eu.syrelio.features.maps.order;

import javax.inject.Inject;

/**
 * The id of the product picked in the order flow, for screens that open outside of it.
 */
public final class ProductProvider {
    private final SelectedProductHolder holder;

    @Inject
    public ProductProvider(SelectedProductHolder holder) {
        this.holder = holder;
    }

    /**
     * Null while no product is picked.
     */
    public String getProductId() {
        return holder.getProduct() != null ? holder.getProduct().getId() : null;
    }
}
