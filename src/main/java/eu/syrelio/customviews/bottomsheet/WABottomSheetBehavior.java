/*
 * Bottom sheet behavior that lets the parent decide on touch interception only while its draggable
 * flag is set.
 */
package eu.syrelio.customviews.bottomsheet;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public class WABottomSheetBehavior<V extends View> extends BottomSheetBehavior<V> {

    private boolean draggable = true;

    public WABottomSheetBehavior() {
    }

    public WABottomSheetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout parent, V child, MotionEvent event) {
        // Short-circuit order matters: when draggable is false the parent behavior is never asked,
        // so the sheet does not intercept touches and cannot start a drag this way.
        return draggable && super.onInterceptTouchEvent(parent, child, event);
    }
}
