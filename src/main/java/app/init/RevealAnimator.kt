/*
 * Holds the splash screen until addCallback is called, then plays an exit animation when the
 * platform hands over the splash view. Constructing RevealAnimator installs the splash screen on
 * the activity and keeps it shown while pending is true; addCallback stores an optional callback
 * and clears pending. The exit listener drives a 350 ms linear ValueAnimator whose fraction is
 * split into two windows: the icon fades over the first 175 ms, and a RevealView overlay erases
 * the splash with a growing radial gradient from 100 ms to 350 ms. When the animator ends or is
 * cancelled, the splash view is removed and every stored callback runs.
 */
package app.init

import android.animation.Animator
import android.animation.ValueAnimator
import android.graphics.BlendMode
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Point
import android.graphics.RadialGradient
import android.graphics.Shader
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import android.view.animation.PathInterpolator
import androidx.appcompat.app.AppCompatActivity
import androidx.core.splashscreen.SplashScreen
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.core.splashscreen.SplashScreenViewProvider
import com.google.firebase.Firebase
import com.google.firebase.crashlytics.crashlytics

// Splash exit animation: fades out the icon and reveals the content through a radial gradient.
class RevealAnimator(activity: AppCompatActivity) {
    /**
     * Run by RevealEndListener after the splash view is removed, in the order they were added.
     */
    private val callbacks = ArrayList<Function0<Unit>>()

    // Keeps the splash screen on screen while true.
    private var pending: Boolean

    /**
     * Installs the splash screen, then sets pending to true so the keep-on-screen check holds the
     * splash until addCallback is called.
     */
    init {
        activity.bindToActivity()
        pending = true
    }

    /**
     * A null callback is skipped but still releases the splash screen; each call appends, so the
     * same callback added twice runs twice.
     */
    fun addCallback(callback: Function0<Unit>? = null) {
        if (callback != null) {
            this.callbacks.add(callback)
        }
        pending = false
    }

    fun AppCompatActivity.bindToActivity() {
        val owner = this.installSplashScreen()
        // The lambda reads pending at each check, so clearing it in addCallback is enough to let
        // the splash go.
        owner.setKeepOnScreenCondition { pending }
        attachToScreen(owner)
    }

    fun attachToScreen(screen: SplashScreen) {
        // Passes this RevealAnimator along so the end listener can reach its callbacks.
        screen.setOnExitAnimationListener { view -> startReveal(this, view) }
    }

    companion object {
        /**
         * Each curve eases one channel: vanishInterpolator fades the icon, scaleInterpolator grows
         * the gradient radius, and alphaInterpolator fades in the eraser paint.
         */
        private val vanishInterpolator: Interpolator = PathInterpolator(0.15f, 0f, 1f, 1f)
        private val scaleInterpolator: PathInterpolator = PathInterpolator(0f, 0f, 0.4f, 1f)
        private val alphaInterpolator: PathInterpolator = PathInterpolator(0f, 0f, 0.8f, 1f)

        private fun clamp(value: Float, min: Float, max: Float): Float {
            var result = value
            if (result < min) {
                result = min
            } else if (result > max) {
                result = max
            }
            return result
        }

        /**
         * Called on every animator update. Here duration holds the icon fade length (175),
         * startRadius and endRadius hold the reveal's start offset and length in ms (100 and 250),
         * and interpolatorDuration holds the full animator length (350). Example at fraction 0.5
         * (175 ms): vanish progress is 175/175 = 1, reveal progress is (175 - 100)/250 = 0.3.
         */
        private fun applyFrame(duration: Int, viewProvider: SplashScreenViewProvider, startRadius: Int, endRadius: Int, revealView: RevealView, interpolatorDuration: Int, animator: ValueAnimator) {
            val animatedValue = animator.animatedValue as Float

            val vanishProgress = computeProgress(interpolatorDuration, animatedValue, 0L, duration.toLong())
            val alphaValue = vanishInterpolator.getInterpolation(vanishProgress)
            try {
                // Icon alpha goes from 1 to 0 as the eased vanish progress goes from 0 to 1.
                viewProvider.iconView.setAlpha((1 - alphaValue) * 1.0f)
            } catch (e: NullPointerException) {
                // A NullPointerException while reaching the icon view is wrapped and sent to
                // Crashlytics instead of thrown, so the reveal step below still runs for this
                // frame.
                val exception = IllegalStateException("Fixme splash", e)
                Firebase.crashlytics.recordException(exception)
            }

            val revealProgress = computeProgress(interpolatorDuration, animatedValue, startRadius.toLong(), endRadius.toLong())
            revealView.updateFrame(revealProgress)
        }

        // Maps the animator fraction to the progress of a sub-animation starting at startOffset, clamped to [0, 1].
        private fun computeProgress(duration: Int, fraction: Float, startOffset: Long, totalDuration: Long): Float {
            // Example: fraction 0.8, duration 350, offset 100, total 250 gives (280 - 100)/250 =
            // 0.72.
            val offset = fraction * duration - startOffset.toFloat()
            return clamp(offset / totalDuration, 0.0f, 1.0f)
        }

        private fun startReveal(revealAnimator: RevealAnimator, viewProvider: SplashScreenViewProvider) {
            // Cast to ViewGroup because RevealView adds itself as a child of this view.
            val root = viewProvider.view as ViewGroup

            // Evaluates to 350 ms, the full animator length.
            val duration: Int = Math.max(175, 350)

            val top = 0

            val bottom: Int = root.height - 0

            val centerX = root.width / 2
            val startRadius = 0
            // Distance from the top-center origin to a bottom corner, times 1.25, rounded by
            // adding 0.5 before truncation. Example: a 1080x2400 root gives centerX 540,
            // sqrt(2400² + 540²) = 2460, times 1.25 = 3075; the solid part of the gradient ends at
            // 0.8 of that, 2460, exactly reaching the corners at full size.
            val endRadius = (1.25f * Math.sqrt((bottom * bottom + centerX * centerX).toDouble()) + 0.5).toInt()
            // Solid to stop 0.8, then a soft edge out to the radius.
            val colors = intArrayOf(Color.WHITE, Color.WHITE, Color.TRANSPARENT)
            val revealView = RevealView(root).also {
                it.setCenter(centerX, top)
                it.setRadii(startRadius, endRadius)
                it.setGradient(colors, floatArrayOf(0.0f, 0.8f, 1.0f))
            }

            // The fraction runs linearly from 0 to 1 so applyFrame can turn it into milliseconds
            // by multiplying by 350; all easing comes from the path interpolators.
            val animator = ValueAnimator.ofFloat(0.0f, 1.0f).apply {
                this.duration = duration.toLong()
                interpolator = LinearInterpolator()
                addUpdateListener { anim ->
                    applyFrame(175, viewProvider, 100, 250, revealView, duration, anim)
                }
            }.apply {
                this.duration = duration.toLong()
                // The listener removes the splash and runs callbacks whether the animation ends or
                // is cancelled.
                addListener(RevealEndListener(viewProvider, revealAnimator))
                start()
            }
        }
    }

    /**
     * Overlay added to the splash root that, each frame, fills the root's bounds with a
     * radial-gradient paint placed by a matrix.
     */
    private class RevealView(private val mView: ViewGroup) : View(mView.context) {
        private val center: Point = Point()
        private var endRadius = 0
        private val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
        private var startRadius = 0
        private val matrix: Matrix = Matrix()

        init {
            // A hardware layer on the root gives the DST_OUT paint an offscreen layer to clear, so
            // erased pixels show what lies beneath the splash view.
            this.mView.setLayerType(View.LAYER_TYPE_HARDWARE, null)
            this.mView.addView(this)
            // Starts fully transparent so nothing is erased before the first updateFrame.
            paint.setAlpha(0)
        }

        fun setCenter(x: Int, y: Int) {
            this.center.set(x, y)
        }

        fun setRadii(startRadius: Int, endRadius: Int) {
            this.startRadius = startRadius
            this.endRadius = endRadius
        }

        fun setGradient(colors: IntArray, stops: FloatArray) {
            // The gradient is built at the origin with radius 1; updateFrame scales and translates
            // it through the local matrix, so the stops become fractions of the current radius.
            paint.setShader(RadialGradient(0f, 0f, 1f, colors, stops, Shader.TileMode.CLAMP))


            // DST_OUT erases the destination where the gradient is opaque; below Q the paint keeps
            // its default blend mode.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                paint.blendMode = BlendMode.DST_OUT
            }
        }

        fun updateFrame(progress: Float) {
            // Skips frames until setGradient has set a shader.
            if (paint.getShader() == null) {
                return
            }

            val interpolatedScale = scaleInterpolator.getInterpolation(progress)
            val interpolatedAlpha = alphaInterpolator.getInterpolation(progress)

            // At progress 1 the eased scale is 1, so the radius equals endRadius, for example
            // 3075.
            val radius = this.startRadius + (this.endRadius - this.startRadius) * interpolatedScale
            matrix.setScale(radius, radius)
            // Scale first, then translate, so the unit circle grows around the origin and is then
            // moved to the center point.
            matrix.postTranslate(this.center.x.toFloat(), this.center.y.toFloat())
            paint.getShader().setLocalMatrix(matrix)

            // At progress 1 the paint is fully opaque (255).
            paint.setAlpha(Math.round(255 * interpolatedAlpha))

            // Schedules onDraw, which uses the new matrix and alpha.
            postInvalidate()
        }

        override fun onDraw(canvas: Canvas) {
            super.onDraw(canvas)


            // Fills the whole root area; only the shader and alpha decide which pixels are erased.
            canvas.drawRect(0f, 0f, mView.width.toFloat(), mView.height.toFloat(), paint)
        }
    }

    private class RevealEndListener(private val viewProvider: SplashScreenViewProvider, private val revealAnimator: RevealAnimator) : Animator.AnimatorListener {

        /**
         * Removes the splash view first, then invokes every stored callback.
         */
        private fun finish() {
            this.viewProvider.remove()
            this.revealAnimator.callbacks.forEach { it.invoke() }
        }

        override fun onAnimationCancel(animation: Animator) {
            finish()

        }

        override fun onAnimationEnd(animation: Animator) {
            finish()

        }

        override fun onAnimationRepeat(animation: Animator) {}
        override fun onAnimationStart(animation: Animator) {}
    }
}
