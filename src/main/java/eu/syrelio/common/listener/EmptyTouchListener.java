/*
 * Consumes every touch event by returning true, so the view's own touch handling does not run.
 */
package eu.syrelio.common.listener;

import android.view.MotionEvent;
import android.view.View;

public class EmptyTouchListener implements View.OnTouchListener {
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return true;
    }
}
