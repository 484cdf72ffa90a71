/*
 * Draws horizontal divider lines between RecyclerView items, and a subclass decides for each pair
 * of neighbours whether a line appears and how far it is inset. getItemOffsets reserves half a
 * stroke above the first adapter item and below the last one when they have a divider. onDrawOver
 * walks the attached children in layout order, asks getDivider about each child and the next one,
 * and draws the line under the child. One shared Paint, sized in dp at construction, draws every
 * line.
 */
package eu.syrelio.common

import eu.syrelio.R
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

abstract class DividerDecoration(
        private val context: Context,
        private val color: Int = ContextCompat.getColor(context, R.color.divider),
        private var strokeWidth: Float = 1f
) : RecyclerView.ItemDecoration() {

    /**
     * Insets in pixels from the item's left and right edges, where the line starts and stops.
     */
    data class DividerSpacing(
            val paddingStart: Float,
            val paddingEnd: Float,
    ) {
        override fun toString() =
                "Divider(paddingStart=$paddingStart, paddingEnd=$paddingEnd)"

        /**
         * Callers compare by identity, so only the `zero` instance suppresses a divider; `none` is
         * an equal but separate object and still draws a full-width line.
         */
        companion object {
            @JvmStatic
            val zero = DividerSpacing(0f, 0f)
            @JvmStatic
            val none = DividerSpacing(0f, 0f)
        }
    }

    private val paint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.STROKE
        this.color = color
        this.strokeWidth = dpToPx(strokeWidth)
    }

    /**
     * Lines are centred half a stroke outside the item edge; e.g. 1 dp at density 2 gives a 2 px
     * stroke, so the line's centre sits 1 px from the edge.
     */
    private val halfStrokeWidth = paint.strokeWidth / 2f

    /**
     * Return the [DividerSpacing] for the borders between [before] and [after]
     * [RecyclerView.ViewHolder] (either of them can be `null`). Return [DividerSpacing.zero]
     * for no border.
     */
    protected abstract fun getDivider(
            before: RecyclerView.ViewHolder?,
            after: RecyclerView.ViewHolder?,
            parent: RecyclerView,
            state: RecyclerView.State
    ): DividerSpacing

    private fun drawFirstItemDivider(
            holder: RecyclerView.ViewHolder,
            parent: RecyclerView,
            state: RecyclerView.State,
            view: View,
            canvas: Canvas
    ) {
        val divider = getDivider(null, holder, parent, state)
        if (divider === DividerSpacing.zero) return
        drawTopDivider(view, divider, canvas)
    }

    private fun drawDividerLine(
            view: View,
            divider: DividerSpacing,
            canvas: Canvas,
            verticalOffset: Float
    ) {
        val x = view.translationX
        val startX = view.getLeft() + x + divider.paddingStart
        val stopX = view.getRight() - divider.paddingEnd + x
        val alpha = paint.alpha
        // Scales the shared paint's alpha by the view's alpha so lines fade with animating items,
        // then restores it so later lines are unaffected.
        paint.alpha = (alpha * view.alpha).toInt()
        // A zero-height rectangle drawn in stroke style shows as a line one stroke thick.
        canvas.drawRect(startX, verticalOffset, stopX, verticalOffset, paint)
        paint.alpha = alpha
    }

    private fun drawBottomDivider(
            view: View,
            divider: DividerSpacing,
            canvas: Canvas
    ) {
        val y = view.getBottom() + view.translationY + halfStrokeWidth
        drawDividerLine(view, divider, canvas, y)
    }

    private fun drawTopDivider(
            view: View,
            divider: DividerSpacing,
            canvas: Canvas
    ) {
        val y = view.getTop() + view.translationY - halfStrokeWidth
        drawDividerLine(view, divider, canvas, y)
    }

    override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
    ) {
        // Account for the stroke width when inset
        val holder = parent.getChildViewHolder(view)

        // The value is truncated to an integer, so a half stroke below one pixel, e.g. 0.75,
        // reserves no space.
        if (holder.adapterPosition == 0) {
            getDivider(null, holder, parent, state).also {
                if (it !== DividerSpacing.zero) {
                    outRect.top = halfStrokeWidth.toInt()
                }
            }
        }
        if (holder.adapterPosition == state.getItemCount() - 1) {
            getDivider(holder, null, parent, state).also {
                if (it !== DividerSpacing.zero) {
                    outRect.bottom = halfStrokeWidth.toInt()
                }
            }
        }
    }

    override fun onDrawOver(
            canvas: Canvas,
            parent: RecyclerView,
            state: RecyclerView.State
    ) {
        super.onDrawOver(canvas, parent, state)

        val childCount = parent.childCount
        var child: View? = parent.getChildAt(0) ?: return

        // Paint the first item above
        var childHolder: RecyclerView.ViewHolder? = parent.getChildViewHolder(child!!)

        // Only the top child gets a line above it, and only when it is adapter item 0.
        if (childHolder!!.adapterPosition == 0) {
            drawFirstItemDivider(childHolder, parent, state, child, canvas)

        }
        for (i in 0 until childCount) {
            val currentChild = child!!
            // The last attached child is paired with null, so getDivider decides whether it gets a
            // bottom line.
            val childAfter = if (i + 1 < childCount) parent.getChildAt(i + 1) else null
            val holderAfter = childAfter?.let { parent.getChildViewHolder(childAfter) }

            // Children without a position get no line, but the walk still advances to the next
            // pair.
            if (childHolder!!.adapterPosition == RecyclerView.NO_POSITION) {
                // Invalid position, do not draw a divider
            } else {
                getDivider(childHolder, holderAfter, parent, state).also {
                    if (it !== DividerSpacing.zero) {
                        drawBottomDivider(currentChild, it, canvas)
                    }
                }
            }

            childHolder = holderAfter
            child = childAfter
        }
    }

    /**
     * Uses the constructor's context; the paint calls this during initialisation, so strokeWidth
     * is converted to pixels once.
     */
    protected fun dpToPx(dp: Float): Float =
            TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    dp,
                    context.resources.displayMetrics
            )
}
