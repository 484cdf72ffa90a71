/*
 * Null-checks the view and wraps it in a new ViewLayoutObservable; listening starts only on
 * subscription.
 */
package app.rxbinding;

import android.view.View;

import io.reactivex.Observable;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

final class ViewLayoutHelper {
    public static final Observable<Unit> create(View $this$layoutChanges) {
        Intrinsics.checkParameterIsNotNull($this$layoutChanges, "$this$layoutChanges");
        return new ViewLayoutObservable($this$layoutChanges);
    }
}
