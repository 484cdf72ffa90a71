/*
 * A plain FrameLayout that adds no behaviour of its own; it only declares a down and up touch
 * callback pair for other views to implement.
 */
package eu.syrelio.customviews.touchhelpers;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Frame laid over the map; views that react to the map being touched implement its listener.
 */
public class TouchableWrapper extends FrameLayout {

    public interface OnTouchListener {
        void onTouchDown();

        void onTouchUp();
    }

    public TouchableWrapper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
