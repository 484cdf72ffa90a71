package eu.syrelio.features.maps.order;

import app.order.TripPoints;
import io.reactivex.functions.BiFunction;
import kotlin.jvm.internal.Intrinsics;

/**
 * Adapts ProductOptionFilter to combineLatest. The first argument is the current products and the second
 * the trip points.
 */
public final class ProductFilterCombiner<T1, T2, R> implements BiFunction<T1, T2, R> {
    final ProductOptionFilter productFilter;

    @Override
    public final R apply(T1 t1, T2 t2) {
        Intrinsics.checkParameterIsNotNull(t1, "t1");
        Intrinsics.checkParameterIsNotNull(t2, "t2");
        TripPoints info = (TripPoints)t2;
        CurrentProducts current = (CurrentProducts)t1;
        return (R) this.productFilter.filterProducts(current, info);
    }

    public ProductFilterCombiner(ProductOptionFilter productFilter) {
        this.productFilter = productFilter;
    }
}
