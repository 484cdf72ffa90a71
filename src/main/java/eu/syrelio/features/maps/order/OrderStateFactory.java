/*
 * Dagger provider that returns a new DraftOrderHolder on every get call; the factory itself is a
 * lazily created singleton kept in a nested holder class.
 */
package eu.syrelio.features.maps.order;

import dagger.internal.Factory;

public final class OrderStateFactory implements Factory<DraftOrderHolder> {

    private static final class InstanceHolder {
        private static final OrderStateFactory instance = new OrderStateFactory();
    }

    public static OrderStateFactory getInstance() {
        return InstanceHolder.instance;
    }

    public static DraftOrderHolder create() {
        return new DraftOrderHolder();
    }

    @Override
    public DraftOrderHolder get() {
        return create();
    }
}
