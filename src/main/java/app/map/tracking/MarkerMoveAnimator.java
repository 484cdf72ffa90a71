/*
 * Plays one GpsSample at a time on an AnimatedMarker and keeps one pending sample. A sample set
 * while a move is playing replaces any older pending one, so only the latest plays next. Each move
 * starts from the marker's current position and rotation with linear timing. A move that ends
 * normally starts the pending sample, if there is one.
 */
package app.map.tracking;

import android.animation.Animator;
import android.view.animation.LinearInterpolator;

import kotlin.Unit;

import app.location3.PointLatLng;

class MarkerMoveAnimator {
    private Animator currentAnimator;
    private boolean running;
    private AnimatedMarker marker;
    /**
     * A single slot rather than a queue, so samples that arrive while a move plays overwrite each
     * other.
     */
    private GpsSample pendingMove = null;

    public MarkerMoveAnimator() {
    }

    private void startMove(AnimatedMarker animatedMarker, GpsSample gpsSample) {
        if (animatedMarker == null) {
            return;
        }
        PointLatLng position = animatedMarker.getPosition();
        float rotation = animatedMarker.getRotation();
        // A linear interpolator keeps the speed constant, so moves of equal length and duration
        // chain without visible pauses.
        Animator animator = MarkerAnimations.createAnimatorSet(animatedMarker, gpsSample.getDuration(), rotation, gpsSample.getBearing(), position, gpsSample.getCoordinate(), new LinearInterpolator());
        // A cancelled move never calls onMoveFinished, so cancelAnimation stops the chain as well.
        animator.addListener(new AnimationEndListener(() -> onMoveFinished()));
        this.currentAnimator = animator;
        animator.start();
    }

    private void startPendingMove() {
        GpsSample gpsSample = this.pendingMove;
        // pendingMove is cleared once taken, so each sample is played only once.
        this.pendingMove = null;
        // An empty slot leaves running false, so the next startIfIdle starts at once.
        this.running = gpsSample != null;
        if (gpsSample != null) {
            startMove(this.marker, gpsSample);
        }
    }

    private Unit onMoveFinished() {
        startPendingMove();
        return Unit.INSTANCE;
    }

    public void setPendingMove(GpsSample gpsSample) {
        this.pendingMove = gpsSample;
    }

    public void cancelAnimation() {
        Animator animator = this.currentAnimator;
        if (animator != null) {
            animator.cancel();
            this.currentAnimator = null;
        }
    }

    public void setMarker(AnimatedMarker animatedMarker) {
        // Passing the current marker again leaves its move running; a different marker cancels the
        // move first.
        if (animatedMarker == this.marker) {
            return;
        }
        cancelAnimation();
        this.marker = animatedMarker;
    }

    public void startIfIdle() {
        if (this.running) {
            return;
        }
        // Set before startPendingMove, which then resets it according to whether a sample was
        // waiting.
        this.running = true;
        startPendingMove();
    }
}
