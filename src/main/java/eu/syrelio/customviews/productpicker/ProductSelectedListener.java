/*
 * Callback that reports a product being selected or touched.
 */
package eu.syrelio.customviews.productpicker;

import eu.syrelio.api.model.Product;

public interface ProductSelectedListener {
    void onProductSelected(Product product);
    void onProductTouched(Product product);
}
