/*
 * Base Observable for listener-style sources where the newest subscription replaces the previous
 * one's ListenerDisposable. Subscribing must happen on the main thread, and afterSubscribe runs
 * after the observer has its disposable. ListenerDisposable runs performDispose at most once, and
 * never after markDisposed.
 */
package app.location;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;
import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public abstract class StatefulObservable<T> extends Observable<T> {
    private final AtomicReference<ListenerDisposable> currentDisposable = new AtomicReference<>();

    protected abstract void afterSubscribe(Observer<? super T> observer);

    protected abstract ListenerDisposable createDisposable(Observer<? super T> observer);

    @Override // io.reactivex.Observable
    protected final void subscribeActual(Observer<? super T> observer) {
        Intrinsics.checkNotNullParameter(observer, "observer");
        // Off the main thread, checkMainThread has already sent onSubscribe and onError, so
        // returning is all that is left.
        if (!MainThreadChecker.checkMainThread(observer)) {
            return;
        }
        ListenerDisposable createDisposable = createDisposable(observer);
        // A replaced subscription is only marked disposed, so its cleanup is not run.
        ListenerDisposable andSet = this.currentDisposable.getAndSet(createDisposable);
        if (andSet != null) {
            andSet.markDisposed();
        }
        // onSubscribe is sent before afterSubscribe, because Rx requires it before any other
        // signal reaches the observer.
        observer.onSubscribe(createDisposable);
        afterSubscribe(observer);
    }

    public static abstract class ListenerDisposable extends MainThreadDisposable {
        private final AtomicBoolean disposed = new AtomicBoolean();

        protected abstract void performDispose();

        @Override // io.reactivex.android.MainThreadDisposable
        protected final void onDispose() {
            // compareAndSet lets only the first dispose run the cleanup, and none at all once the
            // flag is set.
            if (this.disposed.compareAndSet(false, true)) {
                performDispose();
            }
        }

        public final void markDisposed() {
            this.disposed.set(true);
        }
    }
}
