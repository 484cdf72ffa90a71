/*
 * Joins the latest MapUpdate and MapView from Flowable.combineLatest into a Pair for
 * UpdateApplier; both arguments must be non-null, and the casts rely on that argument order.
 */
package app.location;

import io.reactivex.functions.BiFunction;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class CombineFunction<T1, T2, R> implements BiFunction<T1, T2, R> {
    @Override // io.reactivex.functions.BiFunction
    public final R apply(T1 t1, T2 t2) {
        Intrinsics.checkParameterIsNotNull(t1, "t1");
        Intrinsics.checkParameterIsNotNull(t2, "t2");
        return (R) new Pair((MapUpdate) t1, (MapView) t2);
    }
}
