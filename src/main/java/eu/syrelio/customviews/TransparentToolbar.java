package eu.syrelio.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.Toolbar;

import app.kotlin.l_2;

public final class TransparentToolbar extends Toolbar {

    private boolean allowTouchThrough;

    public final boolean getAllowTouchThrough() {
        return this.allowTouchThrough;
    }

    public final void setAllowTouchThrough(boolean allowTouchThrough) {
        this.allowTouchThrough = allowTouchThrough;
    }

    public TransparentToolbar(Context context, @io.a_2 AttributeSet attrs) {
        super(context, attrs);
        l_2.f(context, "context");
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        l_2.f(ev, "ev");
        // Returning false when touch-through is on lets the event reach the views underneath.
        return !this.allowTouchThrough;
    }
}
