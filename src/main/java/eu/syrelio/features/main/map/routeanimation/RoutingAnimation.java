/*
 * Plays queued AnimationStep objects on the car marker one at a time. Each step moves the marker
 * linearly from its current position to the step's coordinate over the step's duration, and
 * rotates it toward the step's angle over half that time. The end of each move pulls the next step
 * from the queue, so steps chain without a timer. mIsAnimating keeps doAnimations from starting a
 * second chain while one runs, and steps added meanwhile are picked up as the running step ends.
 */
package eu.syrelio.features.main.map.routeanimation;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.animation.LinearInterpolator;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import java.util.Vector;

public class RoutingAnimation {

    private static final String TAG = RoutingAnimation.class.getSimpleName();
    private GoogleMap mMaps;
    /**
     * True from the start of a chain until the queue is found empty or a step finds no marker.
     */
    private boolean mIsAnimating;
    /**
     * Marker position when the current step began; one field is enough because only one step runs
     * at a time.
     */
    private LatLng mStartLatLng;
    private Marker mCarMarker;
    /**
     * FIFO queue: steps are taken from index 0 and appended at the end.
     */
    private Vector<AnimationStep> mAnimationSteps = new Vector<>();

    public void setCarMarker(Marker carMarker) {
        mCarMarker = carMarker;
    }

    public void addStep(AnimationStep step) {
        mAnimationSteps.add(step);
    }

    public void doAnimations() {
        // Starts a chain only when none is running; otherwise new steps wait for the running chain
        // to reach them.
        if (!mIsAnimating) {
            mIsAnimating = true;
            animateNextStep();
        }
    }

    private void animateNextStep() {
        if (!mAnimationSteps.isEmpty()) {
            mIsAnimating = true;
            AnimationStep step = mAnimationSteps.get(0);
            mAnimationSteps.remove(0);
            animateMarker(mCarMarker, step);
        } else {
            mIsAnimating = false;
        }
    }

    private void animateMarker(final Marker marker, AnimationStep step) {
        // With no marker the step goes back to the head of the queue and the flag is reset, so a
        // later doAnimations call plays it once a marker is set.
        if (marker == null) {
            mAnimationSteps.add(0, step);
            mIsAnimating = false;
            return;
        }
        mStartLatLng = marker.getPosition();
        final float startRotation = marker.getRotation();
        startLatLngAnimation(marker, step);
        // Both animators start together, so rotation completes halfway through the move; only the
        // move animator's end advances the queue.
        startRotationAnimation(marker, step, startRotation);
    }

    private void startRotationAnimation(final Marker marker,
                                        final AnimationStep step, final float startRotation) {
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 1);
        // Integer division: a 1000 ms step rotates in 500 ms, a 100 ms step in 50 ms.
        valueAnimator.setDuration(step.getDuration() / 2);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                try {
                    float t = valueAnimator.getAnimatedFraction();
                    float rotation = computeRotation(t, startRotation,
                            step.getAngle());
                    marker.setRotation(rotation);
                } catch (Exception e) {
                    return;
                }

            }
        });
        valueAnimator.start();
    }

    private void startLatLngAnimation(final Marker marker, final AnimationStep step) {
        final LatLngInterpolator latLngInterpolator = new LatLngInterpolator.LinearFixed();
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 1);
        valueAnimator.setDuration(step.getDuration());
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Chains to the next step; on an empty queue this clears mIsAnimating.
                animateNextStep();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        valueAnimator
                .addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator valueAnimator) {
                        try {
                            float t = valueAnimator.getAnimatedFraction();
                            LatLng newPosition = latLngInterpolator.interpolate(t,
                                    mStartLatLng, step.getCoordinate());
                            marker.setPosition(newPosition);
                        } catch (Exception e) {
                            return;
                        }
                    }
                });
        valueAnimator.start();
    }

    /**
     * Interpolates from start to end the shorter way round. For start 350 and end 10 the
     * difference is 20 clockwise, so fraction 0.5 gives 360, wrapped to 0. For start 10 and end
     * 350 it is -20, so fraction 1 gives -10, wrapped to 350.
     */
    private static float computeRotation(float fraction, float start, float end) {
        if (start == end) {
            return start;
        }
        float normalizeEnd = end - start; // rotate start to 0
        // Adding 360 first brings a difference between -360 and 0 into 0..360, since Java's %
        // keeps the sign of the dividend.
        float normalizedEndAbs = (normalizeEnd + 360) % 360;

        float direction = (normalizedEndAbs > 180) ? -1 : 1; // -1 = anticlockwise, 1 = clockwise
        float rotation;
        if (direction > 0) {
            rotation = normalizedEndAbs;
        } else {
            rotation = normalizedEndAbs - 360;
        }

        float result = fraction * rotation + start;
        return (result + 360) % 360;
    }

    /**
     * Drops queued steps only; a running step finishes and then ends the chain on the empty queue.
     */
    public void clear() {
        mAnimationSteps.clear();
    }
}
