/*
 * Null-checks the view and wraps it in a new ViewFocusObservable, whose subscribers first receive
 * the current focus state.
 */
package app.rxbinding;

import android.view.View;

import com.jakewharton.rxbinding3.InitialValueObservable;
import kotlin.jvm.internal.Intrinsics;

final class ViewFocusHelper {
    public static final InitialValueObservable<Boolean> create(View $this$focusChanges) {
        Intrinsics.checkParameterIsNotNull($this$focusChanges, "$this$focusChanges");
        return new ViewFocusObservable($this$focusChanges);
    }
}
