/*
 * Emits Unit for each click on one view by installing a ClickListener per subscription, which also
 * acts as that subscription's Disposable. Subscribing off the main thread registers nothing, and
 * disposing clears the view's click listener.
 */
package app.rxbinding;

import android.view.View;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import com.jakewharton.rxbinding3.internal.Preconditions;

final class ViewClickObservable extends Observable<Unit> {
    private final View view;

    @Override
    protected void subscribeActual(Observer<? super Unit> observer) {
        Intrinsics.checkParameterIsNotNull(observer, "observer");
        if (Preconditions.checkMainThread(observer)) {
            ClickListener clickListener = new ClickListener(view, observer);
            // onSubscribe comes before the listener is set, so the observer can dispose before any
            // click arrives.
            observer.onSubscribe(clickListener);
            // A view holds one click listener, so a newer subscription replaces an older one, and
            // disposing any subscription clears whichever listener is set at that moment.
            view.setOnClickListener(clickListener);
        }
    }

    public ViewClickObservable(View view2) {
        super();
        Intrinsics.checkParameterIsNotNull(view2, "view");
        view = view2;
    }

    private static final class ClickListener extends MainThreadDisposable implements View.OnClickListener {
        private final View view;
        private final Observer<? super Unit> observer;

        @Override
        protected void onDispose() {
            view.setOnClickListener(null);
        }

        @Override
        public void onClick(View v) {
            Intrinsics.checkParameterIsNotNull(v, "v");
            // Drops clicks that arrive after dispose but before onDispose has cleared the
            // listener.
            if (!isDisposed()) {
                observer.onNext(Unit.INSTANCE);
            }
        }

        public ClickListener(View view2, Observer<? super Unit> observer2) {
            super();
            Intrinsics.checkParameterIsNotNull(view2, "view");
            Intrinsics.checkParameterIsNotNull(observer2, "observer");
            view = view2;
            observer = observer2;
        }
    }
}
