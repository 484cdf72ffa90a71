/*
 * Image view that spins endlessly through one shared ValueAnimator, with a linear two-second turn.
 * Stopping cancels the animator and drops its listeners, so a later start attaches exactly one
 * fresh listener.
 */
package eu.syrelio.customviews.imageview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.widget.AppCompatImageView;

public class RotationImageView extends AppCompatImageView {

    long startPlayTime;
    float rotationAngle;
    /**
     * Runs from 0 to 359 degrees, so with the linear interpolator the angle is playTime / 2000 *
     * 359.
     */
    private final ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 359.0f);

    public RotationImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        animator.setDuration(2000);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(ValueAnimator.INFINITE);
    }

    public void stopRotation() {
        animator.cancel();
        animator.removeAllUpdateListeners();
    }

    public void startRotation() {
        animator.start();
        // Seeking right after start resumes mid-turn: a startPlayTime of 500 puts the animator at
        // about 89.75 degrees.
        animator.setCurrentPlayTime(startPlayTime);
        animator.addUpdateListener(new RotationUpdateListener(this));
    }
}
