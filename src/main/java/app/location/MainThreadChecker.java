/*
 * Guards Rx subscriptions: it returns true on the main looper; otherwise it gives the observer an
 * empty disposable, then signals an IllegalStateException naming the current thread, because Rx
 * requires onSubscribe before onError. It then returns false, and StatefulObservable stops
 * subscribing.
 */
package app.location;

import android.os.Looper;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposables;
import kotlin.jvm.internal.Intrinsics;

public final class MainThreadChecker {
    public static final boolean checkMainThread(Observer<?> observer) {
        Intrinsics.checkNotNullParameter(observer, "observer");
        if (Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
            return true;
        }
        observer.onSubscribe(Disposables.empty());
        String name = Thread.currentThread().getName();
        observer.onError(new IllegalStateException("Expected to be called on the main thread but was " + name));
        return false;
    }
}
