package app.core;

import android.view.View;
import android.view.ViewTreeObserver;

import io.reactivex.functions.Action;

import app.kotlin.l_2;

/**
 * Fires the action once per global focus change in which the target view gives up focus.
 */
final class FocusLossListener implements ViewTreeObserver.OnGlobalFocusChangeListener {
    private final Action focusLoseAction;
    private final View targetView;

    public FocusLossListener(View targetView, Action focusLoseAction) {
        l_2.f(targetView, "targetView");
        l_2.f(focusLoseAction, "focusLoseAction");
        this.targetView = targetView;
        this.focusLoseAction = focusLoseAction;
    }

    /**
     * Focus counts as lost only when it moves from the target to some other view, including to
     * null; moving between two other views is ignored.
     */
    private final boolean isLostFocus(View oldFocus, View newFocus) {
        return l_2.a(oldFocus, this.targetView) && !l_2.a(newFocus, this.targetView);
    }

    @Override // android.view.ViewTreeObserver.OnGlobalFocusChangeListener
    public void onGlobalFocusChanged(@io.a_2 View oldFocus, @io.a_2 View newFocus) {
        // Focus gained by the target, or changes between unrelated views, do not run the action.
        if (!isLostFocus(oldFocus, newFocus)) {
            return;
        }
        this.focusLoseAction.run();
    }
}
