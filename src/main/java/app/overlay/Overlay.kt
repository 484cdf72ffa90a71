/*
 * Draws a progress animation on top of a ViewGroup through its ViewGroupOverlay, without adding a
 * child to the parent's layout. The constructor measures and lays out the inflated view itself,
 * because the overlay host does not lay out views added to it. show() adds the view and fades it
 * in over 150 ms, and 250 ms later StartProgressRunnable calls startProgress. startProgress
 * reveals and starts the animated drawable. When the drawable finishes, the code waits 700 ms,
 * fades the view out over 150 ms, and then RemoveOverlayListener takes it off the overlay.
 */
package app.overlay

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroupOverlay
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import androidx.core.content.ContextCompat
import androidx.vectordrawable.graphics.drawable.Animatable2Compat
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import app.binding.ImageBinding
import app.res.AppColors
import app.res.DrawableRes
import kotlin.math.max
import kotlin.math.min

/**
 * Each call to show builds a new FadeInOverlay, so the shown guard only stops repeats on the same
 * instance. The default of -1 for top and bottom means no vertical band is applied.
 */
object Overlay {
    @JvmStatic
    fun show(parent: ViewGroup, top: Int = -1, bottom: Int = -1) = FadeInOverlay(parent, top, bottom).show()

    class FadeInOverlay(view: ViewGroup, top: Int, bottom: Int) {
        // This flag is set once and never cleared, so an instance can be shown only once.
        private var shown = false
        private val context: Context = view.context
        // The binding is inflated without a parent, so its layout params are assigned explicitly
        // below.
        private val binding = ImageBinding.inflate(LayoutInflater.from(context))
        private val overlay: ViewGroupOverlay = view.overlay
        private val progress: AnimatedVectorDrawableCompat =
            AnimatedVectorDrawableCompat.create(context, DrawableRes.progressAnimation)!!

        init {
            val params: ViewGroup.LayoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )

            binding.rootView.layoutParams = params
            progress.setTint(
                ContextCompat.getColor(context, AppColors.progressTint)
            )
            binding.image.setImageDrawable(progress)
            // The image stays hidden while the fade-in runs and becomes visible only in
            // startProgress.
            binding.image.visibility = View.INVISIBLE

            // The parent's size is read once, here, so the overlay keeps this size even if the
            // parent changes size later.
            val viewWidth: Int = view.width
            val viewHeight: Int = view.height
            val widthSpec: Int = View.MeasureSpec.makeMeasureSpec(viewWidth, View.MeasureSpec.EXACTLY)
            val heightSpec: Int = View.MeasureSpec.makeMeasureSpec(viewHeight, View.MeasureSpec.EXACTLY)

            // This first measure supplies the image's measuredHeight, which the band check below
            // compares against.
            binding.rootView.measure(widthSpec, heightSpec)

            // Center the image between top and bottom when it fits there, otherwise let it fill the height
            if (top != -1 || bottom != -1) {
                // The band is clamped to the parent. For example, top -5 and bottom 2000 with a
                // height of 1000 become 0..1000. If only top is given, bottom stays -1, so the
                // height is negative and the else branch applies.
                val topActual: Int = max(top, 0)
                val bottomActual: Int = min(bottom, viewHeight)

                val height: Int = bottomActual - topActual
                val imageLayoutParams: android.widget.FrameLayout.LayoutParams =
                    binding.image.layoutParams as android.widget.FrameLayout.LayoutParams

                if (binding.image.measuredHeight < height) {
                    // For example, a band from 200 to 800 is 600 tall, so a 100-tall image gets an
                    // offset of 250 and a topMargin of 450.
                    val offset: Int = (height - binding.image.measuredHeight) / 2
                    imageLayoutParams.topMargin = topActual + offset
                    imageLayoutParams.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
                }
                else {
                    imageLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                    imageLayoutParams.gravity = Gravity.CENTER
                }

                binding.image.layoutParams = imageLayoutParams
                // The view is measured again so that the changed image params take effect before
                // the layout call.
                binding.rootView.measure(widthSpec, heightSpec)
            }

            binding.rootView.layout(0, 0, viewWidth, viewHeight)
        }

        // Removes the root view from the overlay once the fade-out ends, which ends the whole
        // sequence.
        private class RemoveOverlayListener(private val fadeIn : FadeInOverlay) : Animation.AnimationListener {
            override fun onAnimationStart(p0: Animation?) { }
            override fun onAnimationRepeat(p0: Animation?) { }

            override fun onAnimationEnd(p0: Animation?) {
                fadeIn.overlay.remove(fadeIn.binding.rootView)
            }
        }

        private fun startProgress() {
            binding.image.visibility = View.VISIBLE
            // A callback is registered on every call to startProgress, but show's guard means this
            // runs once per instance.
            progress.registerAnimationCallback(
                object : Animatable2Compat.AnimationCallback() {
                    override fun onAnimationEnd(drawable: Drawable?) {
                        // Fade the overlay out a moment after the progress animation has ended
                        binding.rootView.postDelayed(
                            {
                                val animation: AlphaAnimation = AlphaAnimation(1F, 0F)
                                animation.interpolator = AccelerateDecelerateInterpolator()
                                animation.duration = 150
                                animation.setAnimationListener(
                                    RemoveOverlayListener(
                                        fadeIn = this@FadeInOverlay
                                    )
                                )
                                binding.rootView.startAnimation(animation)
                            },
                            700
                        )
                    }
                }
            )
            progress.start()
        }

        private class StartProgressRunnable(private val fadeIn : FadeInOverlay) : Runnable {
            override fun run() {
                fadeIn.startProgress()
            }
        }

        fun show() {
            if (shown) {
                return
            }
            shown = true
            // The view must be added to the overlay before the animation starts, or nothing is
            // drawn.
            overlay.add(binding.rootView)
            val animation: AlphaAnimation = AlphaAnimation(0F, 1F)

            animation.interpolator = AccelerateDecelerateInterpolator()
            animation.duration = 150
            animation.setAnimationListener(
                object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation?) { }
                    override fun onAnimationRepeat(animation: Animation?) { }

                    override fun onAnimationEnd(animation: Animation?) {
                        // Waits 250 ms after the fade-in before the spinner starts.
                        binding.rootView.postDelayed(
                            StartProgressRunnable(fadeIn = this@FadeInOverlay),
                            250
                        )
                    }
                }
            )
            binding.rootView.startAnimation(animation)
        }
    }
}
