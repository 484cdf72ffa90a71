/*
 * Singleton function that wraps each store resource of an order in an OrderState, used by
 * ActiveOrderViewModel when it builds its shared state stream.
 */
package eu.syrelio.features.maps.active;

import eu.syrelio.api.model.order.Order;

import app.resource.Resource;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

final class OrderStateMapper extends Lambda<OrderState> implements Function1<Resource<Order>, OrderState> {

    public static final OrderStateMapper INSTANCE = new OrderStateMapper();

    OrderStateMapper() {
        super(1);
    }

    @Override
    public final OrderState invoke(Resource<Order> current) {
        Intrinsics.checkNotNullParameter(current, "current");
        // The resource is wrapped whatever its kind, so every store emission becomes one state.
        return new OrderState(current);
    }
}
