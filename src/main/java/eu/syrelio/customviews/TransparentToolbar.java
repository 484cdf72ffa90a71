/*
 * Toolbar whose touch handling can be switched so that touches on it are not consumed. When
 * allowTouchThrough is true, onTouchEvent reports the event as unhandled, which lets the parent
 * offer it to views beneath. Otherwise every touch that reaches the toolbar is consumed.
 */
package eu.syrelio.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.Toolbar;

import kotlin.jvm.internal.Intrinsics;

public final class TransparentToolbar extends Toolbar {

    private boolean allowTouchThrough;

    public final boolean getAllowTouchThrough() {
        return this.allowTouchThrough;
    }

    public final void setAllowTouchThrough(boolean allowTouchThrough) {
        this.allowTouchThrough = allowTouchThrough;
    }

    public TransparentToolbar(Context context, @org.jetbrains.annotations.Nullable AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        Intrinsics.checkNotNullParameter(ev, "ev");
        // Toolbar's own touch handling is never invoked; the flag alone decides, and its default
        // of false means the touch is consumed.
        return !this.allowTouchThrough;
    }
}
