/*
 * Animator listener that runs a given action when an animation ends normally, but not when it was
 * cancelled. Both marker animators use it to start their next move.
 */
package app.map.tracking;

import android.animation.Animator;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class AnimationEndListener implements Animator.AnimatorListener {
    /**
     * Set by onAnimationCancel and never cleared, so after one cancel this listener never runs the
     * action again.
     */
    private boolean cancelled;
    private final Function0<Unit> endAction;

    public AnimationEndListener(Function0<Unit> onAnimationEnd) {
        Intrinsics.checkNotNullParameter(onAnimationEnd, "onAnimationEnd");
        this.endAction = onAnimationEnd;
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationCancel(Animator animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
        this.cancelled = true;
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationEnd(Animator animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
        // Android calls onAnimationEnd after onAnimationCancel as well. This check stops a
        // cancelled animation from chaining the next one.
        if (!this.cancelled) {
            this.endAction.invoke();
        }
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationRepeat(Animator animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationStart(Animator animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
    }
}
