/*
 * Dagger factory kept as a lazily created singleton through a holder class; each get() still
 * returns a new ProductHelpSource with its own empty shown-ids set.
 */
package eu.syrelio.features.maps.order.product;

import dagger.internal.Factory;

public final class ProductHelpSourceFactory implements Factory<ProductHelpSource> {
    public static ProductHelpSourceFactory getInstance() {
        return ProductHelpSourceFactory.InstanceHolder.instance;
    }

    public static ProductHelpSource create() {
        return new ProductHelpSource();
    }

    @Override
    public ProductHelpSource get() {
        return create();
    }

    private static final class InstanceHolder {
        private static final ProductHelpSourceFactory instance = new ProductHelpSourceFactory();
    }
}
