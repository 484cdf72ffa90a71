/*
 * A button that, while loading, squeezes its text to zero width and draws a centred indeterminate
 * drawable taken from the theme's progress bar style. Setting loading updates the text scale, the
 * drawable's visibility and its animation. The animation is not started directly: it is flagged,
 * then started in the next onDraw. Layout sizes the drawable as a square that fits inside the
 * padding. Attach, detach and aggregated visibility keep the drawable in step, and clicks are
 * refused while loading.
 */
package eu.syrelio.common

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.graphics.withTranslation

class ProgressButton(context: Context, attrs: AttributeSet?): AppCompatButton(context, attrs) {

    /**
     * Resolves progressBarStyle to a style, then reads that style's indeterminateDrawable. mutate
     * keeps the tint from reaching other users of the same drawable, and the callback lets the
     * drawable invalidate this view while it animates.
     */
    private val progressDrawable =
            TypedValue().apply {
                context.theme.resolveAttribute(android.R.attr.progressBarStyle, this, true)
                val style = ContextThemeWrapper(context, this.resourceId)
                style.theme.resolveAttribute(android.R.attr.indeterminateDrawable, this, true)
            }.let {
                ContextCompat.getDrawable(context, it.resourceId)
            }!!.let { drawable ->
                drawable.mutate().apply {
                    callback = this@ProgressButton
                    DrawableCompat.setTintList(this, textColors)
                    if (isStateful) {
                        state = drawableState
                    }
                }
            }

    var loading = false
        set(value) {
            if (value != field) {
                field = value
                updateLoadingState()
                invalidate()
            }
        }

    private var visibleAggregated = false
    private var startPending: Boolean = false

    /**
     * Needs loading plus both the view and its window visible; the actual start happens in onDraw
     * after postInvalidate.
     */
    private fun requestAnimation() {
        if (loading && visibility == VISIBLE && windowVisibility == VISIBLE) {
            if (progressDrawable is Animatable) {
                startPending = true
            }
            postInvalidate()
        }
    }

    private fun stopAnimation() {
        if (progressDrawable is Animatable) {
            progressDrawable.stop()
            startPending = false
        }
        postInvalidate()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // restart is false, so reattaching does not reset the animation.
        progressDrawable.setVisible(loading, false)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        progressDrawable.setVisible(false, false)

    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Draw the progress indicator
        if (loading) {
            // Centres the drawable: a 100 px wide button with 40 px bounds draws it at x = 30.
            val x = (width - progressDrawable.bounds.width()).toFloat() / 2F
            val y = (height - progressDrawable.bounds.height()).toFloat() / 2F
            canvas.withTranslation(x, y) {
                progressDrawable.draw(canvas)
            }
        }

        // Start a pending animation
        if (loading && startPending) {
            if (progressDrawable is Animatable) {
                progressDrawable.start()
                startPending = false
            }
        }
    }

    /**
     * Called from the loading setter only when the value actually changed.
     */
    private fun updateLoadingState() {

        // Update Text
        textScaleX = if (loading) { 0F } else { 1F }

        // Update Drawable visibility
        progressDrawable.setVisible(loading, true)

        // Update Animation
        if (loading) {
            requestAnimation()
        } else {
            stopAnimation()
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        // Determine our maximum horizontal bound
        val maxWidth = width - paddingLeft - paddingEnd

        // Use the minimum of our intrinsic width and our maximum horizontal bound
        val circleWidth = minOf(progressDrawable.intrinsicWidth, maxWidth)

        // Find the minimum height
        val circleHeight = minOf(progressDrawable.intrinsicHeight, height - paddingTop - paddingBottom, circleWidth)

        // Size the circle as a square of the smallest dimension
        progressDrawable.setBounds(0, 0, circleHeight, circleHeight)
    }

    override fun onVisibilityAggregated(isVisible: Boolean) {
        super.onVisibilityAggregated(isVisible)

        // Only care if the visibility has actually changed
        if (isVisible != visibleAggregated) {
            visibleAggregated = isVisible
            if (loading) {
                if (isVisible) {
                    requestAnimation()
                } else {
                    stopAnimation()
                }
            }
            progressDrawable.setVisible(loading && isVisible, false)
        }
    }

    // Clicks are ignored while loading
    override fun performClick() = when {
        loading -> false
        !loading && super.performClick() -> true
        else -> false
    }

    override fun setTextColor(color: ColorStateList?) {
        super.setTextColor(color)

        // The safe call matters because the TextView constructor can call this before
        // progressDrawable is assigned.
        progressDrawable?.apply {
            DrawableCompat.setTintList(this, color)
        }
    }

    /**
     * Accepting the progress drawable lets its invalidation callbacks redraw this view.
     */
    override fun verifyDrawable(drawable: Drawable): Boolean {
        return (drawable == progressDrawable) || super.verifyDrawable(drawable)
    }
}
