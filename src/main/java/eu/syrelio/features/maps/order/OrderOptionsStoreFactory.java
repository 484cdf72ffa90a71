/*
 * Dagger factory for OrderOptionsStore. create returns one shared factory built lazily through a
 * holder class, while get and newInstance build a new store, with its own independent map, on
 * every call.
 */
package eu.syrelio.features.maps.order;

import dagger.internal.Factory;

public final class OrderOptionsStoreFactory implements Factory<OrderOptionsStore> {
    public static OrderOptionsStoreFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static OrderOptionsStore newInstance() {
        return new OrderOptionsStore();
    }

    @Override
    public OrderOptionsStore get() {
        return newInstance();
    }

    private static final class InstanceHolder {
        private static final OrderOptionsStoreFactory INSTANCE = new OrderOptionsStoreFactory();
    }
}
