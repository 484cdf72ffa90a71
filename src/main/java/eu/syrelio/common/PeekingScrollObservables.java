/*
 * Turns the peek offset of a PeekingLinearLayoutManager into an Observable. On subscription the
 * current offset is emitted, and the manager's peek listener is set to one that forwards each new
 * offset. Disposal clears the listener again. share() makes later subscribers join the same
 * registration instead of each setting a listener of their own.
 */
package eu.syrelio.common;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.disposables.Disposables;
import kotlin.jvm.internal.Intrinsics;

public final class PeekingScrollObservables {
    public static final Observable<Integer> observeScrollPosition(PeekingLinearLayoutManager peekingLinearLayoutManager) {
        Intrinsics.checkNotNullParameter(peekingLinearLayoutManager, "<this>");
        Observable<Integer> shared = Observable.<Integer>create(emitter -> registerScrollListener(peekingLinearLayoutManager, emitter)).share();
        // startWith(0) gives every subscriber 0 first. A subscriber that joins an active share
        // gets this 0 but not the current offset emitted when the listener was registered.
        Observable<Integer> observable = shared.startWith(0);
        Intrinsics.checkNotNullExpressionValue(observable, "startWith(...)");
        return observable;
    }

    private static final void registerScrollListener(PeekingLinearLayoutManager peekingLinearLayoutManager, ObservableEmitter<Integer> observableEmitter) {
        Intrinsics.checkNotNullParameter(peekingLinearLayoutManager, "$this_observable");
        Intrinsics.checkNotNullParameter(observableEmitter, "emitter");
        observableEmitter.onNext(Integer.valueOf(peekingLinearLayoutManager.getPeekOffset()));
        peekingLinearLayoutManager.setPeekListener(new ScrollPositionListener(observableEmitter));
        observableEmitter.setDisposable(Disposables.fromAction(() -> {
            clearScrollListener(peekingLinearLayoutManager);
        }));
    }

    private static final void clearScrollListener(PeekingLinearLayoutManager peekingLinearLayoutManager) {
        Intrinsics.checkNotNullParameter(peekingLinearLayoutManager, "$this_observable");
        peekingLinearLayoutManager.setPeekListener(null);
    }
}
