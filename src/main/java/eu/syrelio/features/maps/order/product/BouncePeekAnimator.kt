/*
 * One ObjectAnimator on translationY: start builds it lazily, stop cancels and clears it, so a
 * later start builds a fresh one.
 */
package eu.syrelio.features.maps.order.product

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator

/**
 * Hints that the collapsed bottom sheet can be dragged: the peeking sheet bounces up and back
 * down, over and over, until stopped.
 */
class BouncePeekAnimator(private val bottomSheet: View) {

    private var animator: ValueAnimator? = null

    // Calling start while already bouncing keeps the running bounce.
    fun start() {
        if (animator != null) return
        // 24 dp converted to pixels; at density 2.0 the sheet rises 48 px.
        val height = 24 * bottomSheet.resources.displayMetrics.density
        // Keyframes 0, -height, 0 end where they begin, so RESTART loops without a jump.
        animator = ObjectAnimator.ofFloat(bottomSheet, View.TRANSLATION_Y, 0f, -height, 0f).apply {
            duration = 800
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.RESTART
            interpolator = AccelerateDecelerateInterpolator()
            start()
        }
    }

    // Puts the sheet back where it rests.
    fun stop() {
        animator?.cancel()
        animator = null
        // cancel leaves the view at its current offset, hence the reset.
        bottomSheet.translationY = 0f
    }
}
