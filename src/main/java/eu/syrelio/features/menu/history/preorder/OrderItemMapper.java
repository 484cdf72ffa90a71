/*
 * Applied inside the order-loading chain of PreorderHistoryViewModel to each order fetched by id,
 * before selectedValue is reset and the order is published. ObservableMapper.isNotHms is called
 * again on every invocation, so the branch taken follows the helper's answer at the time of each
 * load.
 */
package eu.syrelio.features.menu.history.preorder;

import eu.syrelio.api.model.order.Order;

import app.order.payment.OrderOptionsKt;

import app.res.ObservableMapper;
import app.res.ServicesHelper;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * The order is passed through unchanged when ObservableMapper.isNotHms is true. Otherwise it is
 * converted with toPaymentOrder.
 */
public final class OrderItemMapper extends Lambda implements Function1 {
    final ServicesHelper servicesHelper;

    public OrderItemMapper(ServicesHelper servicesHelper) {
        super(1);
        this.servicesHelper = servicesHelper;
    }

    @Override
    public final Object invoke(Object item) {
        Intrinsics.checkNotNullParameter(item, "item");
        // The cast to Order is made only on the mapOrder branch, so only that branch requires the
        // item to be an Order.
        return ObservableMapper.isNotHms(this.servicesHelper) ? item : OrderOptionsKt.mapOrder((Order) item);
    }
}
