/*
 * Global focus listener that runs a given Action only when focus leaves one target view. Each
 * focus change is tested by isLostFocus, and an exception thrown by the Action is rethrown as an
 * unchecked one.
 */
package app.core;

import android.view.View;
import android.view.ViewTreeObserver;

import io.reactivex.functions.Action;

import kotlin.jvm.internal.Intrinsics;

final class FocusLossListener implements ViewTreeObserver.OnGlobalFocusChangeListener {
    private final Action focusLoseAction;
    private final View targetView;

    public FocusLossListener(View targetView, Action focusLoseAction) {
        Intrinsics.checkNotNullParameter(targetView, "targetView");
        Intrinsics.checkNotNullParameter(focusLoseAction, "focusLoseAction");
        this.targetView = targetView;
        this.focusLoseAction = focusLoseAction;
    }

    /**
     * True only when the target held focus and now does not: target to another view or to null
     * counts, while another view to the target, or between two other views, does not.
     */
    private final boolean isLostFocus(View oldFocus, View newFocus) {
        return Intrinsics.areEqual(oldFocus, this.targetView) && !Intrinsics.areEqual(newFocus, this.targetView);
    }

    @Override // android.view.ViewTreeObserver.OnGlobalFocusChangeListener
    public void onGlobalFocusChanged(@org.jetbrains.annotations.Nullable View oldFocus, @org.jetbrains.annotations.Nullable View newFocus) {
        if (!isLostFocus(oldFocus, newFocus)) {
            return;
        }
        // Action.run may throw checked exceptions, which this listener method cannot declare, so
        // Exceptions.propagate rethrows them unchecked.
        try { this.focusLoseAction.run(); } catch (Exception e) { throw io.reactivex.exceptions.Exceptions.propagate(e); }
    }
}
