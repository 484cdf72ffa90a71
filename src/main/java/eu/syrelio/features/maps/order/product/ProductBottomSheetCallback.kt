/*
 * Drives a bottom sheet's look from its slide offset. Each onSlide goes first to an optional
 * wrapped callback, then to drag listeners that shrink padding, margins and corner radii and tint
 * the drag indicator. Last, it pushes a FullScreenStatus into the relay, carrying a fade alpha and
 * the current and target colors. onStateChanged records the previous state, fires onClosing when
 * the sheet leaves the expanded state, and snapshots the parent height. While the sheet settles,
 * slides compare that snapshot with the parent's current height and shift the sheet up if the
 * parent has shrunk.
 */
package eu.syrelio.features.maps.order.product

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.DrawableContainer
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.StateListDrawable
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Interpolator
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.ViewCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior.BottomSheetCallback
import eu.syrelio.features.maps.FullScreenStatus
import com.jakewharton.rxrelay2.Relay
import app.res.AppColors
import app.res.DimenIds

class ProductBottomSheetCallback(
    private val listener: Relay<FullScreenStatus>,
    private val bottomSheet: View,
    private val peek: View,
    private val showDragIndicator: Boolean,
    private val cardActions: View,
    private val wrappedCallback: BottomSheetCallback? = null,
    private val onClosing: () -> Unit = { }
) : BottomSheetCallback() {

    // Receives the raw BottomSheetBehavior slide offset, which is 0 when collapsed and 1 when
    // expanded; implementations invert it where they need to.
    interface DragProgressListener {
        fun onDragProgress(progress: Float)
    }

    // Maps progress linearly from [start, end] onto [startValue, endValue], clamping outside that
    // range, then passes the result through the interpolator. With start 0.6 and the other
    // defaults the slope is 2.5, so progress 0.8 maps to 0.5, and the accelerate-decelerate curve
    // keeps that at 0.5; any progress up to 0.6 gives 0.
    class SlideInterpolator(
        private val start: Float = 0f,
        private val end: Float = 1f,
        private val startValue: Float = 0f,
        private val endValue: Float = 1f,
        private val interpolator: Interpolator = AccelerateDecelerateInterpolator()
    ) {
        private val slope = (endValue - startValue) / (end - start)

        private fun mapProgress(progress: Float) = when {
            progress < start -> startValue
            progress > end -> endValue
            else -> ((progress - start) * slope) + startValue
        }

        /**
         * Gives the same result as interpolateProgress.
         */
        fun interpolate(progress: Float) = interpolateProgress(progress)

        fun interpolateProgress(progress: Float) = interpolator
            .getInterpolation(mapProgress(progress))
    }

    // True only from a STATE_SETTLING change until the next state change; onSlide repositions the
    // sheet only while this is set.
    private var isSettling = false
    // Parent height captured on every state change and used as the baseline in adjustBottomMargin.
    private var parentHeight = 0
    // State before the latest change; -1 matches no BottomSheetBehavior state, so the first state
    // change never triggers onClosing.
    private var lastState = -1
    // The listeners feed this the inverted offset, so padding and margins are full when the sheet
    // is collapsed and reach 0 from offset 0.4 upward.
    private val marginInterpolator = SlideInterpolator(
        start = 0.6f
    )
    // Supplies the alpha sent to the relay: 0 up to offset 0.6, rising to 1 when the sheet is
    // expanded.
    private val fadeInterpolator = SlideInterpolator(
        start = 0.6f
    )
    private val initialColor = ContextCompat.getColor(bottomSheet.context, AppColors.sheetIndicator)
    private var currentColor = initialColor

    // Fully transparent white
    private var targetColor = 0xFFFFFF
    // Each listener is called with the new state in onStateChanged, before the wrapped callback.
    val slideListeners = mutableListOf<(Int) -> Unit>()

    fun updateCurrentColor(color: Int) {
        currentColor = color
    }

    // Changes which state onStateChanged treats as the previous one; setting STATE_EXPANDED makes
    // the next state change call onClosing.
    fun updateLastState(state: Int) {
        lastState = state
    }

    fun updateTargetColor(color: Int) {
        targetColor = color
    }

    // Insets the sheet horizontally and rounds the peek background's top corners in proportion to
    // how far the sheet is collapsed. The starting left padding is read once and applied to both
    // sides, with top and bottom padding forced to 0.
    inner class PaddingSlideListener(
        private val backgroundView: View,
        private val paddedView: View
    ) : DragProgressListener {

        private val paddingLeft = paddedView.paddingLeft
        /**
         * Mutated leaf drawables are collected once here, so each slide only updates their corner
         * radii.
         */
        private val drawables = collectDrawables(backgroundView.background)
        private val cornerRadius = paddedView
            .context.resources.getDimensionPixelSize(DimenIds.sheetCornerRadius)
            .toFloat()

        private fun applyPadding(progress: Float) {
            val padding = (paddingLeft * progress).toInt()
            paddedView.setPadding(padding, 0, padding, 0)
        }

        override fun onDragProgress(progress: Float) {
            // p is 1 when collapsed and 0 when expanded, so the radius shrinks to 0 as the sheet
            // opens; the array rounds only the top-left and top-right corners.
            progress.let { 1f - it }.also { p ->
                applyPadding(marginInterpolator.interpolate(p))
                (p * cornerRadius).let { radius ->
                    floatArrayOf(radius, radius, radius, radius, 0f, 0f, 0f, 0f)
                        .also { radii ->
                            drawables.forEach { drawable ->
                                (drawable as? GradientDrawable)?.cornerRadii = radii
                            }
                        }
                }
            }
        }
    }

    // Shrinks the card actions' start, end and bottom margins to 0 as the sheet opens, rounds its
    // bottom corners in step and raises its elevation. The original margins and elevation are
    // captured once. The layoutParams must be MarginLayoutParams, or construction throws
    // ClassCastException.
    inner class MarginSlideListener(
        private val view: View
    ) : DragProgressListener {

        private val marginParams = (view.layoutParams as ViewGroup.MarginLayoutParams)
        private val bottomMargin = marginParams.bottomMargin
        private val marginStart = marginParams.marginStart
        private val elevation = view.elevation
        private val cornerRadius = view.context
            .resources.getDimensionPixelSize(DimenIds.sheetCornerRadius)
            .toFloat()

        /**
         * Start and end both get the scaled start margin; progress 0.5 on a 32px start margin
         * gives 16px on each side.
         */
        private fun applyMargins(progress: Float) {
            (marginStart * progress).toInt().also { margin ->
                marginParams.marginStart = margin
                marginParams.marginEnd = margin
                marginParams.bottomMargin = (progress * bottomMargin).toInt()
            }
        }

        override fun onDragProgress(progress: Float) {
            progress.let { 1f - it }.also { p ->
                applyMargins(marginInterpolator.interpolate(p))
                // Reassigning layoutParams is what makes the changed margins take effect in the
                // next layout.
                view.layoutParams = marginParams
                (p * cornerRadius).let { radius ->
                    floatArrayOf(0f, 0f, 0f, 0f, radius, radius, radius, radius)
                        .also { radii ->
                            collectDrawables(view.background).forEach { drawable ->
                                (drawable as? GradientDrawable)?.cornerRadii = radii
                            }
                        }
                }
                // Uses the raw offset, so elevation runs from its original value when collapsed to
                // twice that value when expanded.
                view.elevation = elevation + (elevation * progress)
            }
        }
    }

    // Blends the tint from initialColor at offset 0 to opaque white at offset 1; the background is
    // mutated once so the tint does not reach other users of the same drawable.
    inner class DragIndicatorTint(dragIndicator: View) : DragProgressListener {

        private val indicator = dragIndicator.background.mutate()

        override fun onDragProgress(progress: Float) {
            ColorUtils.blendARGB(initialColor, Color.WHITE, progress).apply {
                DrawableCompat.setTint(indicator, this)
            }
        }
    }

    // PaddingSlideListener pads the sheet itself while rounding the peek's background; the tint
    // listener is present only when showDragIndicator is true.
    private val dragCallbacks = listOfNotNull(
        if (showDragIndicator) DragIndicatorTint(peek) else null,
        PaddingSlideListener(peek, bottomSheet),
        MarginSlideListener(cardActions)
    )

    override fun onSlide(view: View, slideOffset: Float) {
        wrappedCallback?.onSlide(view, slideOffset)
        dragCallbacks.forEach { it.onDragProgress(slideOffset) }

        // Example: offset 0.8 gives alpha 0.5, which is sent together with the current and target
        // colors.
        fadeInterpolator.interpolate(slideOffset).also { alpha ->
            listener.accept(FullScreenStatus(alpha, currentColor, targetColor))
        }

        if (isSettling) {
            adjustBottomMargin(view)
        }
    }

    override fun onStateChanged(view: View, newState: Int) {
        slideListeners.forEach { it(newState) }
        wrappedCallback?.onStateChanged(view, newState)

        // Any move away from STATE_EXPANDED, including to dragging or settling, counts as closing;
        // the check runs before lastState is overwritten.
        if (lastState == BottomSheetBehavior.STATE_EXPANDED) {
            this.onClosing()
        }

        lastState = newState

        isSettling = newState == BottomSheetBehavior.STATE_SETTLING

        // The sheet's parent must be a View, or this cast throws.
        parentHeight = (view.parent as View).height
    }

    // Only a shrink of the parent moves the sheet, and it moves by the negative difference: a
    // 1000px snapshot and a 900px current height give -100, so the sheet moves up 100px.
    private fun adjustBottomMargin(view: View) {
        val parent = view.parent as View
        (parent.height - parentHeight).also { indentation ->
            if (indentation < 0) ViewCompat.offsetTopAndBottom(bottomSheet, indentation)
        }
    }

    companion object {

        /**
         * Recursively flattens LayerDrawable layers and StateListDrawable children into one shared
         * list of mutated leaf drawables; a null drawable adds nothing and returns the list
         * unchanged.
         */
        private fun collectDrawables(
            drawable: Drawable?,
            list: MutableList<Drawable> = mutableListOf()
        ): List<Drawable> {
            return drawable?.let {
                when (drawable) {
                    is LayerDrawable -> {
                        for (layer in 0.until(drawable.numberOfLayers)) {
                            collectDrawables(drawable.getDrawable(layer), list)
                        }
                    }
                    is StateListDrawable -> {
                        // The constant state is cast to DrawableContainerState to reach every
                        // child, not only the one for the current state.
                        val state =
                            drawable.constantState as DrawableContainer.DrawableContainerState
                        for (child in 0.until(state.childCount)) {
                            collectDrawables(state.getChild(child), list)
                        }
                    }
                    else -> list.add(drawable.mutate())
                }
                list
            } ?: list
        }
    }
}
