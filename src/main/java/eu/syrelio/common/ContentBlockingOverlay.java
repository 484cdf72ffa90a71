/*
 * A plain View that swallows touches and clicks while blocking, and fades itself in or out through
 * ViewFader. setVisible posts the fade to the view's message queue and first removes any fade
 * still pending, so only the latest request runs. visible records the state after the last fade
 * that actually ran, and is seeded from the inflated visibility.
 */
package eu.syrelio.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import eu.syrelio.features.maps.ViewFader;

public final class ContentBlockingOverlay extends View {
    private boolean visible = true;
    private boolean blocking = true;

    /**
     * Keeps the last posted fade so setVisible can remove it before it runs; starts as a no-op.
     */
    private Runnable visibilityAction = () -> {
    };

    public ContentBlockingOverlay(Context context, @org.jetbrains.annotations.Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    private Runnable createVisibilityAction(boolean newVisible) {
        return () -> {
            ViewFader.instance.animateVisibility(this, newVisible);

            // Set only when the fade really runs, so a request removed before running leaves the
            // old state.
            visible = newVisible;
        };
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Seeds visible from the XML visibility so the first setVisible compares against the real
        // state.
        this.visible = this.getVisibility() == VISIBLE;
    }

    @Override
    public boolean onTouchEvent(@org.jetbrains.annotations.Nullable MotionEvent event) {
        return blocking || super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        return blocking ? false : super.performClick();
    }

    public final void setBlocking(boolean blocking) {
        this.blocking = blocking;
    }

    public final void setVisible(boolean newVisible) {
        removeCallbacks(visibilityAction);

        // Example: the overlay is hidden, then setVisible(true) and setVisible(false) arrive
        // before the post runs. The first fade is removed, the second matches visible, and nothing
        // is posted.
        if (newVisible != visible) {
            visibilityAction = createVisibilityAction(newVisible);
            post(visibilityAction);
        }
    }
}
