/*
 * Function that removeOrder hands to modifyOrders. It returns the resource with a new list that
 * leaves out every order whose id equals the given id.
 */
package app.order.active;

import app.resource.Resource;

import eu.syrelio.api.model.order.Order;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class StatusOrderFilter extends Lambda implements Function1 {
    final String orderId;

    StatusOrderFilter(String orderId) {
        super(1);
        this.orderId = orderId;
    }

    // Drops the order with the given id from the current list
    public final Resource<List<Order>> invoke(Resource<List<Order>> resource) {
        Intrinsics.checkNotNullParameter(resource, "it");
        // A resource without a value stays without one, because withNewValue receives null.
        List<Order> list = resource.getValue();
        Collection collection;
        if (list != null) {
            Iterable<Order> iterable = list;
            String id = this.orderId;
            // Builds a new list instead of editing the cached one. Example: ids a, b, a with
            // orderId a leaves only b; with no match, every order is kept.
            collection = new ArrayList<>();
            for (Object o : iterable) {
                if (!Intrinsics.areEqual(((Order) o).getId(), id)) {
                    collection.add(o);
                }
            }
        } else {
            collection = null;
        }
        return (Resource) resource.withNewValue(collection);
    }

    @Override
    public Object invoke(Object o) {
        return invoke((Resource) o);
    }
}
