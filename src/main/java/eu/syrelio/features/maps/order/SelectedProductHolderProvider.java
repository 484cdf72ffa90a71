/*
 * Dagger factory returning a new SelectedProductHolder on every get call; the factory itself is
 * one shared instance.
 */
package eu.syrelio.features.maps.order;

import dagger.internal.Factory;

public final class SelectedProductHolderProvider implements Factory<SelectedProductHolder> {

    public static SelectedProductHolderProvider getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public static SelectedProductHolder create() {
        return new SelectedProductHolder();
    }

    @Override
    public SelectedProductHolder get() {
        return create();
    }

    private static final class SingletonHolder {
        /**
         * Created the first time getInstance touches this nested class, once per class loader.
         */
        private static final SelectedProductHolderProvider INSTANCE = new SelectedProductHolderProvider();
    }
}
