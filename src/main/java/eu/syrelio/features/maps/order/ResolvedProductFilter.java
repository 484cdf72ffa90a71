package eu.syrelio.features.maps.order;

import wm.l_2;

import app.kotlin.m_2;

/**
 * Lets through only states whose product list holds data, so a loading or failed result is
 * skipped.
 */
final class ResolvedProductFilter extends m_2<Boolean> implements l_2<ProductsState, Boolean> {
    public static final ResolvedProductFilter INSTANCE = new ResolvedProductFilter();

    @Override
    public final Boolean h(ProductsState it) {
        xm.l_2.f(it, "it");
        return it.getResource().a() != null;
    }

    ResolvedProductFilter() {
        super(1);
    }
}
