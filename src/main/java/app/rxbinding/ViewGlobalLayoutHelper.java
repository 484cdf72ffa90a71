/*
 * Null-checks the view and wraps it in a new ViewGlobalLayoutObservable; listening starts only on
 * subscription.
 */
package app.rxbinding;

import android.view.View;

import io.reactivex.Observable;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

final class ViewGlobalLayoutHelper {
    public static final Observable<Unit> create(View $this$globalLayouts) {
        Intrinsics.checkParameterIsNotNull($this$globalLayouts, "$this$globalLayouts");
        return new ViewGlobalLayoutObservable($this$globalLayouts);
    }
}
