package eu.syrelio.features.maps.order;

import eu.syrelio.api.model.order.ProductOption;

import wm.l_2;

import app.kotlin.j_2;

/**
 * Wraps each option in a StepOrder keyed by the option id.
 */
final class StepOrderMapper extends j_2 implements l_2<ProductOption<?>, OrderFlowCoordinator.StepOrder> {
    public static final StepOrderMapper INSTANCE = new StepOrderMapper();

    @Override
    public final OrderFlowCoordinator.StepOrder h(ProductOption<?> option) {
        xm.l_2.f(option, "p0");
        return new OrderFlowCoordinator.StepOrder(option);
    }

    StepOrderMapper() {
        // The arguments describe the StepOrder constructor that takes only an option.
        super(1, OrderFlowCoordinator.StepOrder.class, "<init>", "<init>(Leu/syrelio/api/model/order/ProductOption;)V", 0);
    }
}
