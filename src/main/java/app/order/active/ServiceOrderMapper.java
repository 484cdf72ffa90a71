/*
 * Maps a fetched order list before it is tracked and emitted. When ObservableMapper.isNotHms is
 * true for the helper, the list is returned unchanged. Otherwise each order is converted by
 * OrderOptionsKt.mapOrder into a new list in the same order. fetchOrders applies it through
 * ServicesUtilsFunction.
 */
package app.order.active;

import app.order.payment.OrderOptionsKt;
import app.res.ServicesHelper;
import app.res.ObservableMapper;

import eu.syrelio.api.model.order.Order;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ServiceOrderMapper extends Lambda implements Function1 {
    final ServicesHelper servicesHelper;

    public ServiceOrderMapper(ServicesHelper servicesHelper) {
        super(1);
        this.servicesHelper = servicesHelper;
    }

    @Override
    public final Object invoke(Object item) {
        Intrinsics.checkNotNullParameter(item, "item");
        if (ObservableMapper.isNotHms(this.servicesHelper)) {
            return item;
        }
        Iterable iterable = (Iterable) (List) item;
        // Sizes the new list from the input size, falling back to 10 when the Iterable has no
        // known size.
        Collection collection = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (Order order : (Iterable<Order>) iterable) {
            collection.add(OrderOptionsKt.mapOrder(order));
        }
        return collection;
    }
}
