// Stand-in for SimpleRatingBar (com.iarcuschin:simpleratingbar, not on Maven Central): the platform RatingBar
// with the library's change listener.
package com.iarcuschin.simpleratingbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RatingBar;

/**
 * This stub extends the platform RatingBar, so the library's own star styling attributes are not
 * read.
 */
public class SimpleRatingBar extends RatingBar {
    public interface OnRatingBarChangeListener {
        void onRatingChanged(SimpleRatingBar simpleRatingBar, float rating, boolean fromUser);
    }

    public SimpleRatingBar(Context context) {
        super(context);
    }

    public SimpleRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRatingBarChangeListener(OnRatingBarChangeListener listener) {
        super.setOnRatingBarChangeListener(listener == null ? null : (bar, rating, fromUser) -> listener.onRatingChanged(this, rating, fromUser));
    }
}
