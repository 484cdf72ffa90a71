package eu.syrelio.features.maps;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Combines multiple GPS state Observables into a single Observable that emits whether all are true.
 *
 * @see AllContentTrueFunction
 */
public final class AllContentVisibleCombiner extends Lambda<ObservableSource<? extends Boolean>>
        implements Function1<List<? extends Observable<Boolean>>, ObservableSource<? extends Boolean>> {

    /**
     * Invokes the combiner on a list of Observables.
     *
     * @param observables List of Observables, one per fragment
     * @return Observable that emits whether all fragments report GPS enabled
     */
    @Override
    public final ObservableSource<? extends Boolean> invoke(List<? extends Observable<Boolean>> observables) {
        Intrinsics.checkNotNullParameter(observables, "it");
        // AllContentTrueFunction checks if all values are true
        AllContentTrueFunction allContentTrueFunction = new AllContentTrueFunction();
        // Emits whether every fragment reports GPS enabled each time any source emits, once all
        // have emitted.
        return Observable.combineLatest(observables, new FunctionAdapter(allContentTrueFunction));
    }

    public AllContentVisibleCombiner() {
        super(1);
    }
}
