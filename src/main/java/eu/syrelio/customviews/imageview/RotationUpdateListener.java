/*
 * On every animation frame, copies the animator's angle and play time into the RotationImageView's
 * fields, then rotates the view to that angle.
 */
package eu.syrelio.customviews.imageview;

import android.animation.ValueAnimator;

/**
 * Turns the image with the animator and remembers angle and play time, so a later startRotation
 * resumes where the last one stopped.
 */
final class RotationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private final RotationImageView view;

    RotationUpdateListener(RotationImageView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animated value must be a Float, or this cast throws.
        view.rotationAngle = (Float) animation.getAnimatedValue();
        view.startPlayTime = animation.getCurrentPlayTime();
        view.setRotation(view.rotationAngle);
    }
}
