/*
 * Builds the combined animation for one marker step: a turn over the first third of the duration
 * and a move over the whole duration, started together in one AnimatorSet. On each frame the
 * animated fraction is mapped to a heading by lerpAngle and to a coordinate by GeoInterpolator.
 * Both results are written straight onto the AnimatedMarker. MarkerAnimator and MarkerMoveAnimator
 * both pass the marker's current rotation as the start heading.
 */
package app.map.tracking;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.view.animation.Interpolator;

import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

import app.location3.PointLatLng;

public final class MarkerAnimations {
    public static final MarkerAnimations INSTANCE = new MarkerAnimations();

    private MarkerAnimations() {
    }

    // Turns from the start heading to the end heading the shorter way round.
    private float lerpAngle(float fraction, float startAngle, float endAngle) {
        float fullTurn = 360;
        if (startAngle == endAngle) {
            return startAngle;
        }
        // Example: from 350 to 10 the delta is (10 - 350 + 360) % 360 = 20; from 10 to 350 it is
        // 340.
        float delta = ((endAngle - startAngle) + fullTurn) % fullTurn;
        // A delta over 180 is turned negative, so 340 becomes -20. A delta of exactly 180 stays
        // positive.
        if (!((delta > ((float) 180) ? -1 : 1) > 0.0f)) {
            delta = delta - fullTurn;
        }
        // Adds a full turn before the modulo to keep the result in 0 to 360. Example: from 10
        // toward 350 at fraction 0.5 gives (-10 + 10 + 360) % 360 = 0.
        return (((fraction * delta) + startAngle) + fullTurn) % fullTurn;
    }

    public static final AnimatorSet createAnimatorSet(final AnimatedMarker marker, long duration, final float startRotation, final float endRotation, final PointLatLng startPosition, final PointLatLng targetPosition, @Nullable Interpolator interpolator) {
        Intrinsics.checkNotNullParameter(marker, "marker");
        Intrinsics.checkNotNullParameter(startPosition, "startPosition");
        Intrinsics.checkNotNullParameter(targetPosition, "targetPosition");
        ValueAnimator turnAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        // The turn uses a third of the move's duration, with integer division. Example: 3000 ms
        // gives 1000 ms and 1000 ms gives 333 ms.
        turnAnimator.setDuration(duration / 3);
        turnAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override // android.animation.ValueAnimator.AnimatorUpdateListener
            public final void onAnimationUpdate(ValueAnimator animation) {
                MarkerAnimations.createAnimatorSet$lambda$1$lambda$0(startRotation, endRotation, marker, animation);
            }
        });
        Intrinsics.checkNotNull(turnAnimator);
        ValueAnimator moveAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        moveAnimator.setDuration(duration);
        final GeoInterpolator geoInterpolator = new GeoInterpolator();
        moveAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override // android.animation.ValueAnimator.AnimatorUpdateListener
            public final void onAnimationUpdate(ValueAnimator animation) {
                MarkerAnimations.createAnimatorSet$lambda$3$lambda$2(geoInterpolator, startPosition, targetPosition, marker, animation);
            }
        });
        Intrinsics.checkNotNull(moveAnimator);
        AnimatorSet animatorSet = new AnimatorSet();
        // An interpolator set on the AnimatorSet replaces the interpolator of both child
        // animators. With null, each child keeps ValueAnimator's default.
        if (interpolator != null) {
            animatorSet.setInterpolator(interpolator);
        }
        // Both animators start at the same moment, so the heading settles when the move is one
        // third through its time.
        animatorSet.playTogether(turnAnimator, moveAnimator);
        return animatorSet;
    }

    /**
     * Bit 64 of the mask marks the seventh parameter as absent, which replaces the interpolator
     * with null. MarkerAnimator passes 64, so its steps never get a custom interpolator.
     */
    public static AnimatorSet createAnimatorSet$default(AnimatedMarker animatedMarker, long duration, float startRotation, float endRotation, PointLatLng startPosition, PointLatLng targetPosition, Interpolator interpolator, int mask, Object unused) {
        if ((mask & 64) != 0) {
            interpolator = null;
        }
        return createAnimatorSet(animatedMarker, duration, startRotation, endRotation, startPosition, targetPosition, interpolator);
    }

    private static final void createAnimatorSet$lambda$1$lambda$0(float startRotation, float endRotation, AnimatedMarker marker, ValueAnimator animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
        // getAnimatedFraction already has the set's interpolator applied, so the turn follows the
        // same easing as the move.
        float animatedFraction = animation.getAnimatedFraction();
        marker.setRotation(INSTANCE.lerpAngle(animatedFraction, startRotation, endRotation));
    }

    private static final void createAnimatorSet$lambda$3$lambda$2(GeoInterpolator geoInterpolator, PointLatLng startPosition, PointLatLng targetPosition, AnimatedMarker marker, ValueAnimator animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
        // The move starts from the given start position, not from where the marker is now, so the
        // marker jumps there on the first frame if the two differ.
        PointLatLng interpolate = geoInterpolator.interpolate(animation.getAnimatedFraction(), startPosition, targetPosition);
        Intrinsics.checkNotNull(interpolate);
        marker.setPosition(interpolate);
    }
}
