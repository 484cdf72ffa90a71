package eu.syrelio.features.maps;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Function that combines multiple location enabled observables.
 *
 * <p>Takes a list of boolean Observables and returns a single observable
 * that emits whether all of their values are true.</p>
 *
 * @see AllTrueFunction
 */
public final class AllVisibleCombiner extends Lambda<ObservableSource<? extends Boolean>>
        implements Function1<List<? extends Observable<Boolean>>, ObservableSource<? extends Boolean>> {

    /**
     * Combines multiple boolean observables.
     *
     * @param observables list of boolean Observables
     * @return Observable emitting whether all inputs are true
     * @throws NullPointerException if observables is null
     */
    @Override
    public final ObservableSource<? extends Boolean> invoke(List<? extends Observable<Boolean>> observables) {
        // An empty list has nothing to combine, so the result depends on how the combine call
        // treats no sources.
        Intrinsics.checkNotNullParameter(observables, "it");

        AllTrueFunction allTrueFunction = new AllTrueFunction();
        // Emits the conjunction each time any source emits, once all sources have emitted at least
        // once.
        return Observable.combineLatest(observables, new FunctionAdapter(allTrueFunction));
    }

    public AllVisibleCombiner() {
        super(1);
    }
}
