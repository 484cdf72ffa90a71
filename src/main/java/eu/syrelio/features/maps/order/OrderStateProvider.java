/*
 * Dagger factory for SharedOrderState, itself a lazily created singleton through a holder class.
 * Every get call returns a new SharedOrderState rather than a shared one.
 */
package eu.syrelio.features.maps.order;

import dagger.internal.Factory;

public final class OrderStateProvider implements Factory<SharedOrderState> {
    private static final class InstanceHolder {

        private static final OrderStateProvider instance = new OrderStateProvider();
    }

    public static OrderStateProvider getInstance() {
        return InstanceHolder.instance;
    }

    public static SharedOrderState createState() {
        return new SharedOrderState();
    }

    @Override
    public SharedOrderState get() {
        return createState();
    }
}
