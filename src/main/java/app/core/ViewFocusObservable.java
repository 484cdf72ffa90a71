/*
 * Observable that emits Unit each time focus leaves a given view. Each subscription builds a
 * FocusLossListener whose action forwards to the observer unless a shared AtomicBoolean marks the
 * subscription as disposed. Adding and removing the listener both go through postOnMain, so the
 * ViewTreeObserver is changed only on the view's handler or the main looper. Dispose sets the flag
 * at once but removes the listener later in a posted task, and the flag blocks events in between.
 */
package app.core;

import android.os.Handler;
import android.view.View;
import android.view.ViewTreeObserver;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.functions.Action;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

public final class ViewFocusObservable extends Observable<Unit> {
    private final View targetView;

    public ViewFocusObservable(View targetView) {
        Intrinsics.checkNotNullParameter(targetView, "targetView");
        this.targetView = targetView;
    }

    /**
     * Static accessor that RemoveListenerAction and the posted add step use to reach the target
     * view.
     */
    public static final View getView(ViewFocusObservable observable) {
        return observable.targetView;
    }

    private final void postOnMain(final kotlin.jvm.functions.Function0<Unit> action) {
        // A view has no handler until it is attached, so the fallback posts to the main looper and
        // listener changes still run on the UI thread.
        Handler viewHandler = this.targetView.getHandler();
        if (viewHandler == null) {
            viewHandler = new Handler(this.targetView.getContext().getMainLooper());
        }
        viewHandler.post(new Runnable() {
            public final void run() {
                runAction(action);
            }
        });
    }

    @Override
    protected void subscribeActual(Observer<? super Unit> downstreamObserver) {
        Disposable disposable;
        Intrinsics.checkNotNullParameter(downstreamObserver, "downstreamObserver");
        final AtomicBoolean disposed = new AtomicBoolean(false);
        final ViewTreeObserver.OnGlobalFocusChangeListener focusChangeListener = new FocusLossListener(this.targetView, new Action() {
            @Override
            public final void run() {

                Intrinsics.checkNotNullParameter(disposed, "$disposed");
                Intrinsics.checkNotNullParameter(downstreamObserver, "$downstreamObserver");
                // Drops focus events that arrive after dispose but before the posted removal has
                // run.
                if (disposed.get()) {
                    return;
                }
                downstreamObserver.onNext(Unit.INSTANCE);
            }
        });
        disposable = Disposables.fromAction(new Action() {
            @Override
            public final void run() {
                onDispose(disposed, ViewFocusObservable.this, focusChangeListener);
            }
        });
        Intrinsics.checkNotNullExpressionValue(disposable, "fromAction(...)");
        // onSubscribe runs before the listener is attached, so an observer that disposes at once
        // makes the check below skip attaching altogether.
        downstreamObserver.onSubscribe(disposable);
        if (disposable.isDisposed()) {
            return;
        }
        // Attaching is posted rather than done inline, because subscribe may be called off the
        // main thread.
        postOnMain(new kotlin.jvm.functions.Function0() {
            @Override
            public Object invoke() {
                addListener();
                return Unit.INSTANCE;
            }

            public final void addListener() {
                ViewFocusObservable.getView(ViewFocusObservable.this).getViewTreeObserver().addOnGlobalFocusChangeListener(focusChangeListener);
            }
        });
    }

    // Stops further emissions and detaches the listener on the main thread.
    private static final void onDispose(AtomicBoolean disposed, ViewFocusObservable observable, ViewTreeObserver.OnGlobalFocusChangeListener focusChangeListener) {
        Intrinsics.checkNotNullParameter(disposed, "$disposed");
        Intrinsics.checkNotNullParameter(observable, "this$0");
        Intrinsics.checkNotNullParameter(focusChangeListener, "$focusChangeListener");
        // The flag is set before removal is posted, so onNext stops now even though the listener
        // stays attached until the posted task runs.
        disposed.set(true);
        observable.postOnMain(new RemoveListenerAction(observable, focusChangeListener));
    }

    /**
     * Lets the posted Runnable invoke the Kotlin function.
     */
    private static final void runAction(kotlin.jvm.functions.Function0 function0) {
        Intrinsics.checkNotNullParameter(function0, "$tmp0");
        function0.invoke();
    }
}
