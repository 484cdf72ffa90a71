/*
 * Turns an order into its (order id, dialog id) pair for the dialog pipeline in
 * ActiveOrderViewModel.getDialogs.
 */
package eu.syrelio.features.maps.active;

import eu.syrelio.api.model.order.Order;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.Pair;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;

final class OrderToIdsMapper extends Lambda<Pair<? extends String, ? extends String>>
        implements Function1<Order, Pair<? extends String, ? extends String>> {

    public static final OrderToIdsMapper INSTANCE = new OrderToIdsMapper();

    OrderToIdsMapper() {
        super(1);
    }

    @Nullable
    @Override
    public final Pair<String, String> invoke(Order it) {
        Intrinsics.checkNotNullParameter(it, "it");

        String dialogId = it.getDialogId();
        // A missing dialog id becomes an empty string, which the view model's blank check then
        // filters out; for example, order "7" with no dialog gives ("7", "").
        return new Pair<>(it.getId(), dialogId == null ? "" : dialogId);
    }
}
