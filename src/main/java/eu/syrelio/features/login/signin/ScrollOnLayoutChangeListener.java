/*
 * Scrolls the form to its bottom once, after the next layout change of the scroll view, and then
 * gives focus to the given field.
 */
package eu.syrelio.features.login.signin;

import android.view.View;
import android.widget.ScrollView;

import com.google.android.material.textfield.TextInputEditText;

class ScrollOnLayoutChangeListener implements View.OnLayoutChangeListener {
    final BaseSignInRegisterFragment fragment;
    final TextInputEditText text;

    ScrollOnLayoutChangeListener(BaseSignInRegisterFragment fragment, TextInputEditText text) {
        this.fragment = fragment;
        this.text = text;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Scrolls only when more content lies below; the listener is removed after this first call
        // either way.
        if (v.canScrollVertically(1)) {
            v.post(() -> {
                ((ScrollView) v).fullScroll(View.FOCUS_DOWN);
                text.requestFocus();
            });
        }
        v.removeOnLayoutChangeListener(ScrollOnLayoutChangeListener.this);
    }
}
