package eu.syrelio.common;

import android.view.View;

public final class ViewClicksKt {
    public static final void disableClick(View view) {
        view.setOnClickListener(null);
        view.setClickable(false);
    }

    /**
     * A null action also makes the view non-clickable.
     */
    public static final void setOnClickAction(View view, @io.a_2 wm.a_2<jm.u_2> action) {
        if (action == null) {
            disableClick(view);
        } else {
            view.setOnClickListener(v -> action.b());
        }
    }
}
