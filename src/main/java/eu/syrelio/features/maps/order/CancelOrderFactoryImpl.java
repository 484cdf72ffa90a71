/*
 * Adapts CancelOrderProvider to the OrderCancellation.Factory interface. create forwards the order
 * id to the delegate, and provide wraps one instance in a Dagger InstanceFactory so the same
 * factory object is handed out each time.
 */
package eu.syrelio.features.maps.order;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class CancelOrderFactoryImpl implements OrderCancellation.Factory {
    private final CancelOrderProvider delegate;

    CancelOrderFactoryImpl(CancelOrderProvider delegate) {
        this.delegate = delegate;
    }

    public static Provider<OrderCancellation.Factory> provide(CancelOrderProvider delegate) {
        return InstanceFactory.create(new CancelOrderFactoryImpl(delegate));
    }

    @Override
    public OrderCancellation create(String orderId) {
        return delegate.createOrderCancellation(orderId);
    }
}
