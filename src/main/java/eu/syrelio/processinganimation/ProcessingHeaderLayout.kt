/*
 * Runs a header animation over a scrolling tiled background: the car image drives in from the
 * left, wanders around the centre while processing, then drives back and off to the right while
 * the last child view slides in from the left. showProcessing picks a tile set and starts the
 * intro, endAnimation runs the return and outro or jumps to the content, and showInfo shows the
 * content at once. The animating and ended flags decide which of these calls act, and each state
 * change is pushed to stateListener. Children other than the car fill the whole view, and the car
 * sits centred horizontally below the vertical midpoint.
 */
package eu.syrelio.processinganimation

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import androidx.core.view.children
import databinding.ItemImageBinding
import tiles.ScrollingTileDrawable
import tiles.TileSets
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import kotlin.random.Random

class ProcessingHeaderLayout(context: Context, attrs: AttributeSet?)
    : ViewGroup(context, attrs) {
    /**
     * Starts as INFO, and every assignment calls the listener, even when the value has not
     * changed.
     */
    var state = INFO
        private set(value) {
            field = value
            stateListener?.invoke(value)
        }

    companion object {
        // Car drives in and wanders while processing
        private const val PROCESSING = 0
        // Car returns and leaves the screen
        private const val ENDING = 1
        // Content is shown
        private const val INFO = 2
    }

    /**
     * Setting a listener calls it at once with the current state, so a listener added late still
     * learns where the animation is.
     */
    var stateListener: ((Int) -> Unit)? = null
        set(value) {
            field = value
            value?.invoke(state)
        }

    /**
     * This runs during construction, before any XML children are added, so the car is the first
     * child and the last child taken in onFinishInflate is an XML child.
     */
    private val binding = ItemImageBinding.inflate(LayoutInflater.from(context), this)
    private val random = Random(System.currentTimeMillis())
    private val background = ScrollingTileDrawable(context)
    val car: ImageView
        get() = binding.imageView

    private lateinit var content: View

    /**
     * animating is true from the start of the intro until the outro finishes, and ended is true
     * once the content is shown.
     */
    private var animating = false
    private var ended = false

    init {
        setBackground(background)
    }

    override fun generateLayoutParams(attrs: AttributeSet?)
            = MarginLayoutParams(context, attrs)

    override fun generateDefaultLayoutParams()
            = MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)

    override fun checkLayoutParams(p: LayoutParams?)
            = p is MarginLayoutParams && super.checkLayoutParams(p)

    override fun generateLayoutParams(p: LayoutParams?)
            = MarginLayoutParams(p)

    private fun startCarIntro() {
        animating = true
        ended = false

        state = PROCESSING

        val duration = TimeUnit.SECONDS.toMillis(3)
        background.start()
        car.apply {
            // Moves the car exactly off the left edge, for example left 300 and width 200 give
            // -500, so its right edge sits at x = 0.
            translationX = -left.toFloat() - width
            content.visibility = View.INVISIBLE
            visibility = View.VISIBLE
            animate().apply {
                translationX(0f)
                setDuration(duration)
                interpolator = DecelerateInterpolator()
                startDelay = 750L
                // Clearing the update listener stops the speed ramp from running during the wander
                // moves, which reuse the same animator.
                withEndAction {
                    car.animate().cancel()
                    car.animate().setUpdateListener(null)
                    wanderCar()
                }
                setUpdateListener {
                    // The speed grows with the animated fraction up to width*1000/3000, for
                    // example 360 for a width of 1080.
                    this@ProcessingHeaderLayout.background.setSpeed((it.animatedFraction * this@ProcessingHeaderLayout.width * 1000/duration).toInt())
                }
            }.start()
        }
    }

    private fun startCarOutro() {
        car.animate().cancel()
        val duration = TimeUnit.MILLISECONDS.toMillis(1500L)

        // This reduces to the view width, for example 1080 for a width of 1080.
        val speed = width * 1_000 * 3 / 3_000
        background.setSpeed(speed)

        content.apply {
            // The content starts one full width to the left, and the update listener below brings
            // it to 0 as the car leaves.
            translationX = -width.toFloat()
            visibility = View.VISIBLE
        }

        car.animate().apply {
            setUpdateListener(null)
            // Ends with the car's left edge at the view's right edge, so the car is fully off
            // screen.
            translationX(width - car.left.toFloat())
            setDuration(duration)
            interpolator = AccelerateInterpolator()
            withEndAction {
                car.animate().cancel()
                car.animate().setUpdateListener(null)
                car.visibility = View.GONE
                background.stop()
                animating = false
                ended = true
                state = INFO
            }
            setUpdateListener {
                content.translationX = -content.width * (1.0f - it.animatedFraction)
            }
        }.start()
    }

    private fun startCarReturn() {
        animating = true
        ended = false
        state = ENDING
        car.animate().cancel()
        car.animate().setUpdateListener(null)
        val duration = TimeUnit.SECONDS.toMillis(2)
        car.animate().apply {
            // Translation -left puts the car's left edge at x = 0 before the outro sends it off to
            // the right.
            translationX(-car.left.toFloat())
            setDuration(duration)
            interpolator = AccelerateDecelerateInterpolator()
            withEndAction {
                car.animate().cancel()
                car.animate().setUpdateListener(null)
                startCarOutro()
            }
            setUpdateListener {
                val factor = when {
                    it.animatedFraction < 0.5 -> it.animatedFraction / 0.5
                    else -> 1.0
                }
                // With 2 s, the speed is width*1000*(1+2*factor)/2001; factor goes from 0 to 1
                // over the first half and then holds. For a width of 1080 this runs from 539 to
                // 1619.
                val durationS = duration / 1_000
                background.setSpeed((width * 1_000 * (1 + factor * durationS) / (1_000 * durationS + 1)).toInt())
            }
        }.start()
    }

    private fun wanderCar() {
        val halfWidth = width / 2
        if (halfWidth == 0) {
            return
        }
        val min = TimeUnit.SECONDS.toMillis(3)
        val max = TimeUnit.SECONDS.toMillis(4)
        // The target is a random point in the middle half of the view, averaged with the current
        // translation. For example, halfWidth 500, random value 100 and translation 40 give
        // (100-250+40)/2 = -55.
        val offset = (random.nextInt(halfWidth) - halfWidth / 2.0f + car.translationX) / 2
        car.animate().apply {
            cancel()
            translationX(offset)
            val stepDuration = when {
                // Rightward moves last 3000 ms plus a random amount below 4000 ms. Leftward moves
                // start from 1500 ms plus a term scaled by the distance and the same random
                // amount.
                offset - car.translationX > 0f -> min + random.nextLong(max)
                else -> {
                    val delta = abs(offset - car.translationX) / halfWidth
                    min / 2 + (min / 2 * delta / halfWidth)
                        .toLong() + random.nextLong(max)
                }
            }
            setDuration(stepDuration)
            interpolator = AccelerateDecelerateInterpolator()
            // This loops until startCarReturn or showInfo cancels the animator; a zero width ends
            // the loop at the check above.
            withEndAction {
                wanderCar()
            }
        }.start()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        car.apply {
            visibility = View.INVISIBLE
        }

        // The last child is the content that slides in after the car leaves.
        content = getChildAt(childCount - 1)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val parentWidth = measuredWidth
        val parentHeight = measuredHeight

        children
                .filter { it != car }
                .forEach {
                    it.layout(0, 0, parentWidth, parentHeight)
                }

        val carLeft = (parentWidth - car.measuredWidth) / 2
        // The car's top is the vertical midpoint plus its top margin, so the margin pushes it
        // further down.
        val carTop = (parentHeight / 2) + (car.layoutParams as MarginLayoutParams).topMargin
        car.layout(carLeft, carTop, carLeft + car.measuredWidth, carTop + car.measuredHeight)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The height is the tallest child's height, and the width is the spec size whatever its
        // mode.
        val childHeight = children
                .onEach {
                    measureChild(it, widthMeasureSpec, heightMeasureSpec)
                }
                .map {
                    it.measuredHeight
                }.maxOrNull()!!

        val width = MeasureSpec.getSize(widthMeasureSpec)

        setMeasuredDimension(width, childHeight)
    }

    fun showInfo() {
        Log.d("ProcessingHeaderLayout", "showInfo started $animating, ended $ended")
        // Does nothing once the content is already shown; otherwise it cancels the car at once
        // without the outro.
        if (ended) {
            return
        }
        car.animate().cancel()
        ended = true
        animating = false
        state = INFO
        car.visibility = View.INVISIBLE
        content.apply {
            translationX = 0f
            visibility = View.VISIBLE
        }
    }

    fun showProcessing(style: String) {
        Log.d("ProcessingHeaderLayout", "showProcessing started $animating, ended $ended")
        // Ignored while a run is in progress; an unknown style falls back to the standard tiles.
        if (animating) {
            return
        }
        val tiles = when (style) {
            "herbst" -> TileSets.autumn()
            "winter" -> TileSets.winter()
            "regen" -> TileSets.regen()
            else -> TileSets.standard()
        }
        background.setTiles(tiles)
        startCarIntro()
    }

    fun endAnimation() {
        Log.d("ProcessingHeaderLayout", "endAnimation started $animating, ended $ended")
        if (ended) {
            return
        }
        // If no run was started, this skips the car and shows the content directly.
        if (!animating) {
            showInfo()
            return
        }
        startCarReturn()
    }
}
