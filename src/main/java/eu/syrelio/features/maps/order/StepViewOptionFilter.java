/*
 * First filter of setProduct: keeps an option when it is mandatory or its view is OptionView.STEP,
 * so optional options with any other view never become steps.
 */
package eu.syrelio.features.maps.order;

import eu.syrelio.api.model.order.OptionView;
import eu.syrelio.api.model.order.ProductOption;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

final class StepViewOptionFilter extends Lambda<Boolean> implements Function1<ProductOption<?>, Boolean> {
    public static final StepViewOptionFilter INSTANCE = new StepViewOptionFilter();

    @Override
    public final Boolean invoke(ProductOption<?> option) {
        Intrinsics.checkNotNullParameter(option, "option");
        // Example: an optional option with view STEP passes, and a mandatory option passes
        // whatever its view.
        return option.isMandatory() || option.getView() == OptionView.STEP;
    }

    StepViewOptionFilter() {
        super(1);
    }
}
