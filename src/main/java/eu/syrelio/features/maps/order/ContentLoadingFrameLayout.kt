/*
 * Swaps a frame between its child with id IdResources.loadingIndicator and its other children,
 * delaying the indicator's appearance by showDelay and keeping it up for at least minShowTime.
 * show() and hide() share the posted flags, hideRequested and showStartTime with the companion
 * helpers that the runnables call, and each cancels the other's pending runnable first.
 */
package eu.syrelio.features.maps.order

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import app.res.IdResources
import app.res.StyleableAttrs

open class ContentLoadingFrameLayout(context: Context, set: AttributeSet?) : FrameLayout(context, set) {

    private var showDelay :Int = 0
    private var minShowTime :Int = 0

    /**
     * A value of -1 means the indicator is not counted as shown, so hide() swaps back at once
     * without waiting for minShowTime.
     */
    private var showStartTime = -1L
    private var hidePosted = false
    private var showPosted = false
    private var hideRequested = false

    companion object {
        private fun applyDelayedHide(frameLayout: ContentLoadingFrameLayout) {
            frameLayout.hidePosted = false
            frameLayout.showStartTime = -1L
            frameLayout.updateChildVisibility(true)
        }

        private fun applyDelayedShow(frameLayout: ContentLoadingFrameLayout) {
            frameLayout.run {
                showPosted = false
                // A hide() that came after this show was posted wins, so the indicator is not
                // shown.
                if (!hideRequested) {
                    showStartTime = System.currentTimeMillis()
                    updateChildVisibility(false)
                }
            }
        }
    }

    init {
        val styledAttrs = context.obtainStyledAttributes(set, StyleableAttrs.ContentLoadingFrameLayout, 0, 0)

        // Both timings default to 500 ms when the XML does not set the attribute.
        showDelay = styledAttrs.getInt(StyleableAttrs.ContentLoadingFrameLayout_showDelay, 500)
        minShowTime = styledAttrs.getInt(StyleableAttrs.ContentLoadingFrameLayout_minShowTime, 500)
        styledAttrs.recycle()

        showStartTime = -1L
    }

    private val hideRunnable = Runnable {
        applyDelayedHide(this)
    }

    private val showRunnable = Runnable {
        applyDelayedShow(this)
    }

    // The loading indicator is visible exactly when the other children are not
    private fun updateChildVisibility(hidden: Boolean) {
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            val shouldShowThis = if (child.id == IdResources.loadingIndicator) {
                !hidden
            } else {
                hidden
            }
            child.visibility = if (shouldShowThis) View.VISIBLE else View.INVISIBLE
        }
    }

    private fun cancelPendingCallbacks() {
        removeCallbacks(hideRunnable)
        removeCallbacks(showRunnable)
    }

    @Synchronized
    fun hide() {
        hideRequested = true
        removeCallbacks(showRunnable)

        showPosted = false
        val diff = System.currentTimeMillis() - showStartTime
        // Example: with minShowTime 500 and the indicator shown 200 ms ago, diff is 200, so
        // hideRunnable is posted for the remaining 300 ms.
        if (diff >= minShowTime || showStartTime == -1L) {
            updateChildVisibility(true)
        } else {
            // A second hide() during that wait does not repost, so the first deadline stands.
            if (!hidePosted) {
                postDelayed(hideRunnable, minShowTime - diff)
                hidePosted = true
            }
        }
    }

    @Synchronized
    fun show(immediately: Boolean = false) {
        showStartTime = -1L
        hideRequested = false

        removeCallbacks(hideRunnable)
        hidePosted = false

        // Repeated show() calls while one is pending keep the original delay instead of restarting
        // it.
        if (showPosted && showDelay > 0) return

        if (immediately) {
            // This runs synchronously, so the indicator is swapped in before show() returns.
            showRunnable.run()
        } else {
            postDelayed(showRunnable, showDelay.toLong())
            showPosted = true
        }
    }

    // Hides or shows the loading indicator
    fun setIndicatorHidden(hidden: Boolean) {
        when (hidden) {
            true -> hide()
            false -> show()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Dropping pending runnables when attachment changes keeps a stale delayed show or hide
        // from firing later.
        cancelPendingCallbacks()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cancelPendingCallbacks()
    }
}
