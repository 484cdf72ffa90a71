/*
 * Predicate that is true once a ProductsState's product Resource holds a value; restoreSelection
 * uses it to end its wait at the first loaded product list.
 */
package eu.syrelio.features.maps.order;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

final class ResolvedProductFilter extends Lambda<Boolean> implements Function1<ProductsState, Boolean> {
    public static final ResolvedProductFilter INSTANCE = new ResolvedProductFilter();

    @Override
    public final Boolean invoke(ProductsState it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return it.getResource().getValue() != null;
    }

    ResolvedProductFilter() {
        super(1);
    }
}
