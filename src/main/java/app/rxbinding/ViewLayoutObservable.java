/*
 * Emits Unit each time layout calls this view's layout-change listeners, discarding the old and
 * new coordinates. A LayoutChangeListener per subscription both receives the callback and acts as
 * the Disposable. Off the main thread, nothing is registered.
 */
package app.rxbinding;

import android.view.View;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import com.jakewharton.rxbinding3.internal.Preconditions;

final class ViewLayoutObservable extends Observable<Unit> {
    private final View view;

    @Override
    protected void subscribeActual(Observer<? super Unit> observer) {
        Intrinsics.checkParameterIsNotNull(observer, "observer");
        if (Preconditions.checkMainThread(observer)) {
            LayoutChangeListener layoutListener = new LayoutChangeListener(view, observer);
            observer.onSubscribe(layoutListener);
            // Added rather than set, so several subscribers receive changes independently, and
            // each dispose removes only its own listener.
            view.addOnLayoutChangeListener(layoutListener);
        }
    }

    public ViewLayoutObservable(View view2) {
        super();
        Intrinsics.checkParameterIsNotNull(view2, "view");
        view = view2;
    }

    private static final class LayoutChangeListener extends MainThreadDisposable implements View.OnLayoutChangeListener {
        private final View view;
        private final Observer<? super Unit> observer;

        @Override
        protected void onDispose() {
            view.removeOnLayoutChangeListener(this);
        }

        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            Intrinsics.checkParameterIsNotNull(v, "v");
            // Skips events that arrive after dispose, even if the removal hasn't happened yet.
            if (!isDisposed()) {
                observer.onNext(Unit.INSTANCE);
            }
        }

        public LayoutChangeListener(View view2, Observer<? super Unit> observer2) {
            super();
            Intrinsics.checkParameterIsNotNull(view2, "view");
            Intrinsics.checkParameterIsNotNull(observer2, "observer");
            view = view2;
            observer = observer2;
        }
    }
}
