package app.rxbinding;

import android.view.View;

import app.rx.SingleValueObservable;
import app.kotlin.Intrinsics;

final class ViewFocusHelper {
    public static final SingleValueObservable<Boolean> create(View $this$focusChanges) {
        // Rejects a null view before any observable is created.
        Intrinsics.checkParameterIsNotNull($this$focusChanges, "$this$focusChanges");
        return new ViewFocusObservable($this$focusChanges);
    }
}
