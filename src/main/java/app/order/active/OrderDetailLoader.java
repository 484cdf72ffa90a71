/*
 * Adapts ActiveOrderFactory.create to a one-argument function of an order id string. getStore
 * passes it to computeIfAbsent, so the factory runs only for ids that have no store yet.
 */
package app.order.active;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class OrderDetailLoader extends Lambda implements Function1 {
    final ActiveOrderFactory factory;

    public OrderDetailLoader(ActiveOrderFactory activeOrderFactory) {
        super(1);
        this.factory = activeOrderFactory;
    }

    @Override
    public final Object invoke(Object o) {
        String orderId = (String) o;
        return this.factory.create(orderId);
    }
}
