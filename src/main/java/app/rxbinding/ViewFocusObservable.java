/*
 * Emits the view's focus state. The InitialValueObservable base sends getInitialValue, read from
 * hasFocus at subscription. Each later change arrives from a FocusChangeListener that also serves
 * as the Disposable, and disposing clears the view's focus-change listener.
 */
package app.rxbinding;

import android.view.View;

import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;

import com.jakewharton.rxbinding3.InitialValueObservable;
import kotlin.jvm.internal.Intrinsics;

final class ViewFocusObservable extends InitialValueObservable<Boolean> {
    private final View view;

    @Override
    protected void subscribeListener(Observer<? super Boolean> observer) {
        Intrinsics.checkParameterIsNotNull(observer, "observer");
        FocusChangeListener focusListener = new FocusChangeListener(view, observer);
        observer.onSubscribe(focusListener);
        // The view keeps a single focus-change listener, so a second subscription replaces the
        // first, and disposing either one removes whatever listener is set at that moment.
        view.setOnFocusChangeListener(focusListener);
    }

    @Override
    protected Boolean getInitialValue() {
        return view.hasFocus();
    }

    public ViewFocusObservable(View view2) {
        super();
        Intrinsics.checkParameterIsNotNull(view2, "view");
        view = view2;
    }

    private static final class FocusChangeListener extends MainThreadDisposable implements View.OnFocusChangeListener {
        private final View view;
        private final Observer<? super Boolean> observer;

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            Intrinsics.checkParameterIsNotNull(v, "v");
            // Once disposed, changes are dropped even if onDispose hasn't yet run on the main
            // thread.
            if (!isDisposed()) {
                observer.onNext(hasFocus);
            }
        }

        @Override
        protected void onDispose() {
            view.setOnFocusChangeListener(null);
        }

        public FocusChangeListener(View view2, Observer<? super Boolean> observer2) {
            super();
            Intrinsics.checkParameterIsNotNull(view2, "view");
            Intrinsics.checkParameterIsNotNull(observer2, "observer");
            view = view2;
            observer = observer2;
        }
    }
}
