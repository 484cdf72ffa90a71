/*
 * Sets or clears a view's click handler from a nullable Kotlin function.
 */
package eu.syrelio.common;

import android.view.View;

public final class ViewClicksKt {
    public static final void disableClick(View view) {
        view.setOnClickListener(null);
        view.setClickable(false);
    }

    public static final void setOnClickAction(View view, @org.jetbrains.annotations.Nullable kotlin.jvm.functions.Function0<kotlin.Unit> action) {
        // A null action removes the listener and makes the view non-clickable. setOnClickListener
        // makes the view clickable again.
        if (action == null) {
            disableClick(view);
        } else {
            view.setOnClickListener(v -> action.invoke());
        }
    }
}
