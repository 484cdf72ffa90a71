package app.rxbinding;

import android.view.View;

import io.reactivex.Observable;

import lang.Unit;
import app.kotlin.Intrinsics;

final class ViewLayoutHelper {
    public static final Observable<Unit> create(View $this$layoutChanges) {
        // Rejects a null view before any observable is created.
        Intrinsics.checkParameterIsNotNull($this$layoutChanges, "$this$layoutChanges");
        return new ViewLayoutObservable($this$layoutChanges);
    }
}
