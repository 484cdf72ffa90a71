/*
 * Null-checks the view and wraps it in a new ViewClickObservable; nothing is registered on the
 * view until subscription.
 */
package app.rxbinding;

import android.view.View;

import io.reactivex.Observable;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

final class ViewClicksHelper {
    public static final Observable<Unit> create(View $this$clicks) {
        Intrinsics.checkParameterIsNotNull($this$clicks, "$this$clicks");
        return new ViewClickObservable($this$clicks);
    }
}
