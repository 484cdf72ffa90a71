package eu.syrelio.features.maps.order;

import eu.syrelio.api.model.order.OptionView;
import eu.syrelio.api.model.order.ProductOption;

import wm.l_2;

import app.kotlin.m_2;

/**
 * Keeps options that are mandatory or that ask for their own step view.
 */
final class StepViewOptionFilter extends m_2<Boolean> implements l_2<ProductOption<?>, Boolean> {
    public static final StepViewOptionFilter INSTANCE = new StepViewOptionFilter();

    @Override
    public final Boolean h(ProductOption<?> option) {
        xm.l_2.f(option, "option");
        return option.isMandatory() || option.getView() == OptionView.STEP;
    }

    StepViewOptionFilter() {
        super(1);
    }
}
