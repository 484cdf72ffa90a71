/*
 * Turns each orders result into its repeat timer by calling ActiveOrderRepository.scheduleRepeat
 * through the access bridge. RepeatSourceMapper switchMaps over it, so each new result replaces
 * the previous timer with one built from the new appointment times.
 */
package app.order.active;

import app.resource.Resource;

import eu.syrelio.api.model.order.Order;

import io.reactivex.ObservableSource;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class OrdersRepeatDelayMapper extends Lambda implements Function1 {
    final ActiveOrderRepository repository;

    OrdersRepeatDelayMapper(ActiveOrderRepository activeOrderRepository) {
        super(1);
        this.repository = activeOrderRepository;
    }

    public final ObservableSource<? extends Long> invoke(Resource<List<Order>> orders) {
        // A null resource fails here, before any timer is built.
        Intrinsics.checkNotNullParameter(orders, "orders");
        return ActiveOrderRepository.access$scheduleRepeat(this.repository, orders);
    }

    @Override
    public Object invoke(Object o) {
        return invoke((Resource) o);
    }
}
