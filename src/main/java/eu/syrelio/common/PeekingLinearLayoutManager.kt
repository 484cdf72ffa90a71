/*
 * Tracks the measured height of adapter position 0 in a vertical list as a peek offset, and
 * notifies one optional listener whenever that offset changes. Measuring a child updates the
 * offset. Recycling the stored first-item view, or measuring with no items, resets the offset to
 * 0. The recycler listener that detects recycling is set when the list is attached and cleared
 * when it is detached. Subclasses can override isPeekable so that the first item reports 0.
 */
package eu.syrelio.common

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView
import timber.log.Timber

/**
 * Vertical [LinearLayoutManager] that measures its first item (the peek offset) and
 * reports changes of that size to a listener.
 */
open class PeekingLinearLayoutManager(context: Context) :
    LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false) {

    val peekOffset: Int get() = peekOffset_

    private var peekListener: ((Int) -> Unit)? = null

    private var peekOffset_ = 0
    private var peekView: View? = null
    private val orientationHelper = OrientationHelper.createVerticalHelper(this)


    /**
     * Subclass hook: returning false for the first item makes the peek offset 0 instead of the
     * item's height.
     */
    protected open fun isPeekable(view: View, layoutParams: RecyclerView.LayoutParams): Boolean {
        return true
    }

    override fun measureChildWithMargins(child: View, index: Int, extra: Int) {
        super.measureChildWithMargins(child, index, extra)
        updatePeekView(child)
    }

    private fun updatePeekView(child: View) {
        val layoutParams = child.layoutParams as RecyclerView.LayoutParams

        // only the first item determines the peek offset
        if (layoutParams.getViewAdapterPosition() == 0) {
            Timber.d("Peek First Item (readChildHeight)")
            if (isPeekable(child, layoutParams)) {
                peekView = child
                // The decorated measurement includes decoration insets and margins, so a 100 px
                // item with 8 px insets above and below gives 116.
                setPeekOffset(orientationHelper.getDecoratedMeasurement(child))
            } else {

                // peeked height is declared 0 when the first item is not peekable
                peekView = null
                setPeekOffset(0)
            }
        }
    }

    private fun setPeekOffset(offset: Int) {
        // Only a real change reaches the listener, so remeasuring an item of the same height stays
        // silent.
        if (peekOffset_ != offset) {
            peekOffset_ = offset
            notifyPeekChanged()
        }
    }

    private fun notifyPeekChanged() {
        val listener = peekListener
        if (listener != null) {
            listener(peekOffset_)
        }
    }

    fun setPeekListener(listener: ((Int) -> Unit)?) {
        peekListener = listener
    }

    // call to unhook is detach
    override fun onAttachedToWindow(view: RecyclerView?) {
        super.onAttachedToWindow(view)
        if (view != null) {
            // This replaces any recycler listener already set on the RecyclerView.
            view.setRecyclerListener(this::onViewRecycled)
        }
    }

    private fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        // The check compares the stored view by identity, so recycling any other item leaves the
        // offset unchanged.
        if (peekView == holder.itemView) {
            Timber.d("Peek Removed First View (onAttachedToWindow)")
            peekView = null
            setPeekOffset(0)
        }
    }

    // call to hook is attach
    override fun onDetachedFromWindow(view: RecyclerView?, recycler: RecyclerView.Recycler?) {
        super.onDetachedFromWindow(view, recycler)
        if (view != null) {
            view.setRecyclerListener(null)
        }
    }

    override fun onMeasure(recycler: RecyclerView.Recycler, state: RecyclerView.State, widthSpec: Int, heightSpec: Int) {
        super.onMeasure(recycler, state, widthSpec, heightSpec)

        // there may be no items at all, no view for measurement
        if (state.getItemCount() == 0) {
            Timber.d("Peek No Items (onMeasure)")
            setPeekOffset(0)
        }
    }
}
