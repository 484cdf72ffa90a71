package eu.syrelio.features.maps.active;

import eu.syrelio.api.model.order.Order;

import app.resource.Resource;

import wm.l_2;

import app.kotlin.m_2;

/**
 * Wraps each order resource from the store in an OrderState, keeping loading and error states.
 */
final class OrderStateMapper extends m_2<OrderState> implements l_2<Resource<Order>, OrderState> {

    public static final OrderStateMapper INSTANCE = new OrderStateMapper();

    OrderStateMapper() {
        super(1);
    }

    @Override
    public final OrderState h(Resource<Order> current) {
        xm.l_2.f(current, "current");
        return new OrderState(current);
    }
}
