/*
 * Function reference bound to the OrderTracker passed to the constructor, calling its
 * updateOrders. fetchOrders uses it as a doOnSuccess action, so each fetched and mapped list
 * reaches the tracker.
 */
package app.order.active;

import eu.syrelio.api.model.order.Order;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

final class OrdersUpdater extends FunctionReferenceImpl implements Function1 {
    OrdersUpdater(Object receiver) {
        super(1, receiver, OrderTracker.class, "updateOrders", "updateOrders(Ljava/util/List;)V", 0);
    }

    @Override
    public Object invoke(Object o) {
        invoke((List) o);
        return Unit.INSTANCE;
    }

    public final void invoke(List<Order> list) {
        // A null list throws before the tracker is called.
        Intrinsics.checkNotNullParameter(list, "p0");
        ((OrderTracker) this.receiver).updateOrders(list);
    }
}
