/*
 * Function reference to the one-argument StepOrder constructor; setProduct maps each kept option
 * through it, so every step becomes a MandatoryDestination keyed by the option id.
 */
package eu.syrelio.features.maps.order;

import eu.syrelio.api.model.order.ProductOption;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

final class StepOrderMapper extends FunctionReferenceImpl implements Function1 {
    public static final StepOrderMapper INSTANCE = new StepOrderMapper();

    public final OrderFlowCoordinator.StepOrder invoke(ProductOption<?> option) {
        Intrinsics.checkNotNullParameter(option, "p0");
        return new OrderFlowCoordinator.StepOrder(option);
    }

    StepOrderMapper() {
        super(1, OrderFlowCoordinator.StepOrder.class, "<init>", "<init>(Leu/syrelio/api/model/order/ProductOption;)V", 0);
    }

    /**
     * Untyped entry point the sequence map calls; it casts the argument and delegates to the typed
     * invoke.
     */
    @Override
    public Object invoke(Object p0) {
        return invoke((ProductOption<?>) p0);
    }
}
