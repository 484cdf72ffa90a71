/*
 * Fades a progress container in and out while pulsing an indicator view inside it. animateIn
 * starts the container's fade-in after a 100 ms offset and makes it visible when the fade starts,
 * then starts a pulse with a 3-second duration on the indicator. animateOut fades the container
 * and hides it once the fade ends, and stops the pulse at once. Both load their animations from
 * resources on each call.
 */
package driver;

import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import app.res.AnimationResources;

import kotlin.jvm.internal.Intrinsics;

public final class ProgressViewAnimator {
    private final View progressView;
    private final View progressIndicatorView;

    public ProgressViewAnimator(View progressView, View progressIndicatorView) {
        Intrinsics.checkNotNullParameter(progressView, "progressView");
        Intrinsics.checkNotNullParameter(progressIndicatorView, "progressIndicatorView");
        this.progressView = progressView;
        this.progressIndicatorView = progressIndicatorView;
    }

    /**
     * Static accessor through which the anonymous listeners reach the private container view.
     */
    public static final View getProgressView(ProgressViewAnimator animator) {
        return animator.progressView;
    }

    public final void animateIn() {
        Animation loadAnimation = AnimationUtils.loadAnimation(this.progressView.getContext(), AnimationResources.fadeIn);
        // The container keeps its previous visibility during these 100 ms, until onAnimationStart
        // sets it to VISIBLE.
        loadAnimation.setStartOffset(100L);
        loadAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        loadAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                // The empty listener callbacks only check that the animation argument is not null.
                Intrinsics.checkNotNullParameter(animation, "animation");
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                Intrinsics.checkNotNullParameter(animation, "animation");
            }

            @Override
            public void onAnimationStart(Animation animation) {
                Intrinsics.checkNotNullParameter(animation, "animation");
                ProgressViewAnimator.getProgressView(ProgressViewAnimator.this).setVisibility(View.VISIBLE);
            }
        });
        progressView.startAnimation(loadAnimation);
        Animation loadAnimation2 = AnimationUtils.loadAnimation(this.progressIndicatorView.getContext(), AnimationResources.pulse);
        loadAnimation2.setRepeatMode(-1);
        // This duration replaces the one loaded from the pulse resource.
        loadAnimation2.setDuration(3000L);
        progressIndicatorView.startAnimation(loadAnimation2);
    }

    public final void animateOut() {
        Animation loadAnimation = AnimationUtils.loadAnimation(this.progressView.getContext(), AnimationResources.fadeOut);
        loadAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                Intrinsics.checkNotNullParameter(animation, "animation");
                // GONE is set only once the fade ends, so the fade-out stays visible.
                ProgressViewAnimator.getProgressView(ProgressViewAnimator.this).setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                Intrinsics.checkNotNullParameter(animation, "animation");
            }

            @Override
            public void onAnimationStart(Animation animation) {
                Intrinsics.checkNotNullParameter(animation, "animation");
            }
        });
        progressView.startAnimation(loadAnimation);
        // The pulse is cleared right away, while the container is still fading out.
        progressIndicatorView.clearAnimation();
    }
}
