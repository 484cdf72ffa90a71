/*
 * Emits Unit on each global layout event of the view tree that contains this view, not only when
 * this view itself changes. Each subscription adds its own GlobalLayoutListener, which doubles as
 * the Disposable. Off the main thread, nothing is added.
 */
package app.rxbinding;

import android.view.View;
import android.view.ViewTreeObserver;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import com.jakewharton.rxbinding3.internal.Preconditions;

final class ViewGlobalLayoutObservable extends Observable<Unit> {
    private final View view;

    @Override
    protected void subscribeActual(Observer<? super Unit> observer) {
        Intrinsics.checkParameterIsNotNull(observer, "observer");
        if (Preconditions.checkMainThread(observer)) {
            GlobalLayoutListener localLayoutListener = new GlobalLayoutListener(view, observer);
            observer.onSubscribe(localLayoutListener);
            // Listeners are added rather than set, so several subscriptions coexist, and each one
            // removes only itself on dispose.
            view.getViewTreeObserver().addOnGlobalLayoutListener(localLayoutListener);
        }
    }

    public ViewGlobalLayoutObservable(View view2) {
        super();
        Intrinsics.checkParameterIsNotNull(view2, "view");
        view = view2;
    }

    private static final class GlobalLayoutListener extends MainThreadDisposable implements ViewTreeObserver.OnGlobalLayoutListener {
        private final View view;
        private final Observer<? super Unit> observer;

        @Override
        public void onGlobalLayout() {
            // Drops events that arrive after dispose, until the removal in onDispose has run.
            if (!isDisposed()) {
                observer.onNext(Unit.INSTANCE);
            }
        }

        @Override
        protected void onDispose() {
            // Uses the older-named removal method, which removes this same listener from the tree
            // observer the view returns at this point.
            view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }

        public GlobalLayoutListener(View view2, Observer<? super Unit> observer2) {
            super();
            Intrinsics.checkParameterIsNotNull(view2, "view");
            Intrinsics.checkParameterIsNotNull(observer2, "observer");
            view = view2;
            observer = observer2;
        }
    }
}
