package eu.syrelio.features.maps.order;

import wm.l_2;

import app.kotlin.m_2;

/**
 * Lets through only true values, and false values are filtered out.
 */
final class IdentityFilter extends m_2<Boolean> implements l_2<Boolean, Boolean> {
    public static final IdentityFilter INSTANCE = new IdentityFilter();

    IdentityFilter() {
        super(1);
    }

    @Override
    public final Boolean h(Boolean complete) {
        xm.l_2.f(complete, "complete");
        return complete;
    }
}
