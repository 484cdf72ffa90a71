/*
 * Callback that receives the picked Product so the implementing view can recolour itself.
 */
package eu.syrelio.customviews.productpicker;

import eu.syrelio.api.model.Product;

/**
 * A view that takes on the colours of the product picked in the product picker.
 */
public interface ColorSchemeListener {
    void applyTheme(Product product);
}
