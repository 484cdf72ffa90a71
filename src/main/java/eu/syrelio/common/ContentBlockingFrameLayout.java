/*
 * A FrameLayout that, while blocking is on (the default), takes every touch it receives and
 * refuses clicks. setBlocking(false) returns it to normal FrameLayout handling.
 */
package eu.syrelio.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public final class ContentBlockingFrameLayout extends FrameLayout {
    private boolean blocking = true;

    private Runnable doNothingAction = () -> {
    };

    public ContentBlockingFrameLayout(Context context, @org.jetbrains.annotations.Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(@org.jetbrains.annotations.Nullable MotionEvent event) {
        // Returning true claims the touch, so it is not passed on to views underneath. The
        // superclass only sees the event when blocking is off.
        return blocking || super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        return blocking ? false : super.performClick();
    }

    public final void setBlocking(boolean blocking) {
        this.blocking = blocking;
    }
}
