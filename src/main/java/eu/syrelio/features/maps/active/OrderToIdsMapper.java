package eu.syrelio.features.maps.active;

import eu.syrelio.api.model.order.Order;

import wm.l_2;

import app.kotlin.m_2;

/**
 * Maps an order to its order id and dialog id, used to decide which dialog to fetch.
 */
final class OrderToIdsMapper extends m_2<jm.m_2<? extends String, ? extends String>>
        implements l_2<Order, jm.m_2<? extends String, ? extends String>> {

    public static final OrderToIdsMapper INSTANCE = new OrderToIdsMapper();

    OrderToIdsMapper() {
        super(1);
    }

    @io.a_2
    @Override
    public final jm.m_2<String, String> h(Order it) {
        xm.l_2.f(it, "it");

        String dialogId = it.getDialogId();
        // A missing dialog id becomes an empty string so the pair never holds null and blank-id
        // filters can drop it.
        return new jm.m_2<>(it.getId(), dialogId == null ? "" : dialogId);
    }
}
