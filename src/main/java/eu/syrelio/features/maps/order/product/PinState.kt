/*
 * Runs a repeating hop on a view: after a delay the view slides up by a dimension resource, then
 * bounces back down, and the cycle replays until cancelled. Both phases pass their values to one
 * offset routine, which moves the view by the change from the tracked offset, so the total shift
 * follows the animated value.
 */
package eu.syrelio.features.maps.order.product

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.BounceInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.core.view.ViewCompat
import app.res.DimenIds

class PinState(private val view: View) {

    /**
     * Pixels the view is currently shifted; applyOffset moves the view only by the difference from
     * this.
     */
    private var offset = 0
    /**
     * An empty set at first, so isRunning and cancel can be called before any animation starts.
     */
    private var animator: Animator

    init {
        animator = AnimatorSet()
    }

    private fun onSlideUpdate(animator: ValueAnimator) {
        val animatedValue = animator.animatedValue as Float
        applyOffset(animatedValue)
    }

    private fun onBounceUpdate(animator: ValueAnimator) {
        val animatedValue = animator.animatedValue as Float
        applyOffset(animatedValue)
    }

    private fun applyOffset(value: Float) {
        // Truncates to whole pixels: with offset 0 and value -12.7, diff is -12 and offset becomes
        // -12.
        val diff = (value - offset).toInt()
        offset += diff
        ViewCompat.offsetTopAndBottom(view, diff)
    }

    fun startAnimation() {
        val slideDistance = view.resources.getDimension(DimenIds.slideDistance)
        val animationDuration = view.resources.getInteger(android.R.integer.config_mediumAnimTime)

        if (animator.isRunning) {
            return
        }

        animator.cancel()
        animator = AnimatorSet().apply {
            val firstPart = ValueAnimator.ofFloat(0f, -slideDistance).apply {
                // The time is split 30/70, so a 400 ms duration gives 120 ms up and 280 ms
                // bouncing back.
                duration = (animationDuration * 0.3).toLong()
                interpolator = DecelerateInterpolator()
                addUpdateListener(::onSlideUpdate)
            }
            val secondPart = ValueAnimator.ofFloat(-slideDistance, 0f).apply {
                duration = (animationDuration * (1 - 0.3)).toLong()
                interpolator = BounceInterpolator()
                addUpdateListener(::onBounceUpdate)
            }
            playSequentially(firstPart, secondPart)
            startDelay = 3000
            start()
            // Shared by both listeners; cancel calls onAnimationCancel before onAnimationEnd, so
            // this flag stops the restart.
            var cancelled = false
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
                override fun onAnimationCancel(animation: Animator) { cancelled = true }
                override fun onAnimationEnd(animation: Animator) {}
            })
            // Replays the animation every 10 seconds until it is cancelled
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {}
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    // Later runs wait this long instead of the first 3000 ms delay.
                    startDelay = 10_000
                    if (!cancelled) {
                        start()
                    }
                }
            })
        }
    }

    fun reset() {
        animator.cancel()
        // Moves the view back by minus the current offset, returning it to rest.
        applyOffset(0f)
    }
}
