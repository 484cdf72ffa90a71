package eu.syrelio.features.main.map

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.binding.ButtonBarMergeBinding
import eu.syrelio.features.maps.ViewFader

/**
 * Shows a location-accuracy hint that stays hidden while the user has dismissed it or a caller has
 * blocked it; either flag alone suppresses showing.
 */
class LocationAccuracyView
@JvmOverloads constructor(context: Context, set: AttributeSet?, defStyle: Int = 0) :
    LinearLayout(context, set, defStyle) {
    private val binding = ButtonBarMergeBinding.inflate(LayoutInflater.from(context), this)

    // Set only by a user tap; cleared only by refresh(true), so refresh(false) keeps a dismissed
    // view hidden.
    private var dismissed = false
    private var blocked = false
    private var hideRunnable: Runnable? = null

    init {
        orientation = HORIZONTAL
        isBaselineAligned = false

        setOnClickListener { dismissByUser() }
        binding.button.setOnClickListener { dismissByUser() }
    }

    // handler is null while the view is detached, so the removal is skipped but the reference is
    // still cleared.
    private fun cancelPendingHide() {
        hideRunnable?.let { runnable ->
            handler?.removeCallbacks(runnable)
            hideRunnable = null
        }
    }

    private fun hideAccuracy(): Unit = ViewFader.instance.animateVisibility(this, false)

    /**
     * Hide the view, this will stop any timer triggered show/hide tasks.
     */
    fun hide() {
        cancelPendingHide()
        hideAccuracy()
    }

    /**
     * Dismiss the view until explicitly shown or refreshed by user action.
     * Dismissing also hides the view immediately.
     */
    private fun dismissByUser() {
        dismissed = true
        hide()
    }

    // Both flags must be clear; a blocked view stays hidden even after the user resets the
    // dismissed state.
    private fun showIfAllowed() {
        if (!dismissed && !blocked) {
            ViewFader.instance.animateVisibility(this, true)
        }
    }

    /**
     * Refresh the view state by canceling all current timer-based show/hide
     * actions. Signaling user interaction explicitly resets the dismissed state.
     */
    fun refresh(userInteraction: Boolean) {
        if (userInteraction) {
            dismissed = false
        }
        cancelPendingHide()
        showIfAllowed()
    }

    /**
     * Blocks or unblocks the view.  If [blocking] is `true` the
     * view will be invisible until this method is invoked again
     * passing `false` to [blocking].
     * @param blocking `true` if the view should be blocked, `false` otherwise.
     */
    fun setBlocked(blocking: Boolean) {
        // Unblocking does not show the view by itself; it waits for the next refresh call.
        blocked = blocking
        if (blocking) {
            hide()
        }
    }
}
