/*
 * Zero-argument Kotlin function that, when invoked, detaches one focus-change listener from the
 * ViewTreeObserver of the view held by a ViewFocusObservable.
 */
package app.core;

import android.view.ViewTreeObserver;

import kotlin.Unit;

final class RemoveListenerAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    final ViewFocusObservable observable;
    final ViewTreeObserver.OnGlobalFocusChangeListener listener;

    RemoveListenerAction(ViewFocusObservable viewFocusObservable, ViewTreeObserver.OnGlobalFocusChangeListener onGlobalFocusChangeListener) {
        super(0);
        this.observable = viewFocusObservable;
        this.listener = onGlobalFocusChangeListener;
    }

    @Override
    public Object invoke() {
        removeListener();
        return Unit.INSTANCE;
    }

    public final void removeListener() {
        // The ViewTreeObserver is fetched at call time rather than kept, because a view's tree
        // observer can be replaced, for example when the view is attached to a window.
        ViewFocusObservable.getView(this.observable).getViewTreeObserver().removeOnGlobalFocusChangeListener(this.listener);
    }
}
