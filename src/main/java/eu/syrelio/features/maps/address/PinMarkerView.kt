/*
 * Draws a map pin drawable at the center of the view and hosts exactly one child, which is laid
 * out above the center and shifted vertically as the pin lifts. Setting address animates level
 * between 0 (resting) and 1 (lifted). Each animated value moves the child, sets the drawable level
 * and redraws the view. mapInsets shifts both the pin and the child by half the difference between
 * the top and bottom insets. When an animation down to level 0 ends, a haptic tap fires if the pin
 * state asks for one and the view is visible.
 */
package eu.syrelio.features.maps.address

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.HapticFeedbackConstants
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AccelerateInterpolator
import androidx.core.content.ContextCompat
import eu.syrelio.features.maps.order.target.PinState
import app.location3.DisplayInsets
import timber.log.Timber
import eu.syrelio.R

class PinMarkerView(context: Context, attrs: AttributeSet?) : ViewGroup(context, attrs) {

    /**
     * Updated from onVisibilityAggregated and read by AnimationEndHaptics, so haptics are skipped
     * while the view is hidden.
     */
    private var visible = false
    private val pinDrawable = ContextCompat.getDrawable(context, R.drawable.pin_marker)!!
    private val levelTravel: Float
    private val pinHeight: Int

    private var currentAnimator: Animator? = null

    /**
     * Drawable levels run from 0 to 10000, so a level of 0.5 becomes 5000.
     */
    private var level = 0f
        set(value) {
            field = value
            updateChildTranslation()
            pinDrawable.level = (value * 10000).toInt()
            invalidate()
        }

    init {
        // ViewGroup skips onDraw by default, and the pin is drawn there, so drawing has to be
        // enabled.
        setWillNotDraw(false)

        val a = context.obtainStyledAttributes(attrs, R.styleable.PinMarkerView, 0, 0)
        val density = resources.displayMetrics.density

        // The defaults are 56 and 24 density-independent pixels converted with the screen density.
        // At density 2 that gives 112 and 48 pixels.
        pinHeight = a.getDimensionPixelSize(R.styleable.PinMarkerView_pinHeight, (56f * density).toInt())
        levelTravel = a.getDimension(R.styleable.PinMarkerView_levelTravel, 24f * density)

        a.recycle()
    }

    var address: PinState = PinState.Pin()
        set(value) {
            if (field != value) {
                // Only a change of PinState subclass starts an animation. A Pin replaced by
                // another Pin with different values is just stored.
                if (field::class.java != value::class.java) {
                    val level = when (value) {
                        is PinState.Pin -> 0f
                        PinState.Empty -> 1f
                        PinState.Hidden -> 0f
                    }
                    animateTo(level)
                }

                field = value
            }
        }

    private fun animateTo(level: Float) {
        // Cancelling first lets a new target start from wherever the level is mid-animation. The
        // early return skips animating when the level is already at the target.
        currentAnimator?.cancel()
        if (this.level == level) return
        val animator = ValueAnimator.ofFloat(this.level, level)
        animator.interpolator = when (level) {
            0f -> AccelerateInterpolator()
            1f -> AccelerateDecelerateInterpolator()
            else -> AccelerateInterpolator()
        }
        animator.duration = resources.getInteger(android.R.integer.config_shortAnimTime).toLong()
        animator.addUpdateListener(this::onLevelUpdate)
        currentAnimator = animator
        animator.start()
        animator.addListener(AnimationEndHaptics(level, this))
    }

    var mapInsets = DisplayInsets.EMPTY
        set(value) {
            field = value
            updateChildTranslation()
            invalidate()
        }

    private fun updateChildTranslation() {
        // Example: with a top inset of 100, a bottom inset of 40, levelTravel 48 and level 1,
        // translationY is 30 - 48 = -18. The child rises as level grows.
        getChildAt(0)?.translationY = getMapInsetTranslation() - (levelTravel * level)
    }

    private fun getMapInsetTranslation(): Float {
        return mapInsets.top / 2f - mapInsets.bottom / 2f
    }

    private fun onLevelUpdate(animation: ValueAnimator) {
        val value = animation.animatedValue as Float
        level = value
        Timber.d("Animate to $level")
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        pinDrawable.setBounds(
            0,
            0,
            pinDrawable.intrinsicWidth,
            pinDrawable.intrinsicHeight
        )

        // check throws IllegalStateException unless there is exactly one child. The child is
        // measured with AT_MOST the parent's size.
        check(childCount == 1) { "Must have 1 child" }
        getChildAt(0).measure(
            MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.AT_MOST),
            MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec), MeasureSpec.AT_MOST)
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // save and restoreToCount keep these translations from leaking into later drawing on the
        // same canvas.
        val state = canvas.save()

        canvas.translate(
            ((width - pinDrawable.intrinsicWidth) / 2).toFloat(),
            (height - pinDrawable.intrinsicHeight) / 2 + getMapInsetTranslation()
        )

        pinDrawable.draw(canvas)

        canvas.translate(pinDrawable.bounds.exactCenterX(), pinDrawable.bounds.exactCenterY())
        canvas.restoreToCount(state)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // Child sits above the center, its bottom edge at the center + pinHeight
        val child = getChildAt(0)

        val childLeft = (width - child.measuredWidth) / 2
        // Example: with height 800, child height 200 and pinHeight 112, the top is 400 - 200 + 112
        // = 312 and the bottom is 512.
        val childTop = height / 2 - child.measuredHeight + pinHeight
        child.layout(
            childLeft,
            childTop,
            childLeft + child.measuredWidth,
            childTop + child.measuredHeight
        )

        updateChildTranslation()
        invalidate()
    }

    override fun onVisibilityAggregated(isVisible: Boolean) {
        super.onVisibilityAggregated(isVisible)
        this.visible = isVisible
    }

    override fun verifyDrawable(who: Drawable): Boolean {
        return who === pinDrawable || super.verifyDrawable(who)
    }

    class AnimationEndHaptics(
        private val targetLevel: Float,
        private val view: PinMarkerView
    ) : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {
        }

        override fun onAnimationEnd(animation: Animator) {
            // Only the drop to level 0 gives feedback; the lift to 1 ends silently.
            // FLAG_IGNORE_GLOBAL_SETTING requests the tap even when the system haptic setting is
            // off.
            if (targetLevel == 0f) {
                val address = view.address
                if (address is PinState.Pin && address.hapticFeedback && view.visible) {
                    view.performHapticFeedback(
                        HapticFeedbackConstants.KEYBOARD_TAP,
                        HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
                    )
                }
            }
        }

        override fun onAnimationCancel(animation: Animator) {
        }

        override fun onAnimationRepeat(animation: Animator) {
        }
    }

    companion object

}
