package eu.syrelio.features.maps.order;

import eu.syrelio.api.model.order.OptionAddress;
import eu.syrelio.api.model.order.ProductOption;

import wm.l_2;

import app.kotlin.m_2;

/**
 * Drops address options from the option steps.
 */
final class NonAddressOptionFilter extends m_2<Boolean> implements l_2<ProductOption<?>, Boolean> {
    public static final NonAddressOptionFilter INSTANCE = new NonAddressOptionFilter();

    @Override
    public final Boolean h(ProductOption<?> it) {
        xm.l_2.f(it, "it");
        return !(it instanceof OptionAddress);
    }

    NonAddressOptionFilter() {
        super(1);
    }
}
