/*
 * Kotlin extension entry points that turn View events into Observables. Each one delegates to a
 * helper that null-checks the view and builds a new observable, and nothing touches the view until
 * someone subscribes. focusChanges also emits the current focus state first.
 */
package app.rxbinding;

import android.view.View;

import io.reactivex.Observable;

import kotlin.Unit;
import com.jakewharton.rxbinding3.InitialValueObservable;

public final class RxViews {
    public static final Observable<Unit> clicks(View $this$clicks) {
        return ViewClicksHelper.create($this$clicks);
    }

    public static final InitialValueObservable<Boolean> focusChanges(View $this$focusChanges) {
        return ViewFocusHelper.create($this$focusChanges);
    }

    public static final Observable<Unit> globalLayouts(View $this$globalLayouts) {
        return ViewGlobalLayoutHelper.create($this$globalLayouts);
    }

    public static final Observable<Unit> layoutChanges(View $this$layoutChanges) {
        return ViewLayoutHelper.create($this$layoutChanges);
    }
}
