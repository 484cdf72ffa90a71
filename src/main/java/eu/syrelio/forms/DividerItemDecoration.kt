/*
 * Draws a divider from the theme along the bottom edge of RecyclerView children. The divider is
 * inset from the sides by start and end padding that is resolved once, at construction. onDraw
 * works out the horizontal span, then walks the visible children in order. For each child it asks
 * shouldDrawDivider about that child and the one after it, and drawDivider paints the ones that
 * qualify. Subclasses can override either hook. By default the last visible child gets no divider.
 */
package eu.syrelio.forms

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.roundToInt

open class DividerItemDecoration(
    context: Context,
    paddingStart: Dimension = Dimension.ZeroDimension,
    paddingEnd: Dimension = Dimension.ZeroDimension
) : RecyclerView.ItemDecoration() {

    private val startOffset: Int
    private val endOffset: Int
    private val divider: Drawable
    /**
     * A single Rect is reused for every child's bounds instead of allocating one per draw.
     */
    private val bounds: Rect = Rect()

    init {
        startOffset = paddingStart.toPixels( context )
        endOffset = paddingEnd.toPixels( context )
        // Throws when the theme has no listDivider drawable, so construction fails before any
        // drawing.
        context.obtainStyledAttributes( DIVIDER_ATTRS ).apply {
            divider = getDrawable( 0 )
                ?: throw IllegalStateException( "No divider set in theme" )
            recycle()
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if( parent.layoutManager == null ) {
            return
        }
        // Saved so that the clip below is undone by restore and does not affect later drawing on
        // the canvas.
        canvas.save()

        val left: Int
        val right: Int

        // Keep the dividers inside the parent's padding when it clips to it.
        if( parent.clipToPadding ) {
            // The larger of offset and padding wins, so an offset of 16 with a paddingLeft of 24
            // gives a left edge of 24.
            left = startOffset.coerceAtLeast( parent.paddingLeft )
            right =
                parent.width - endOffset.coerceAtLeast( parent.paddingRight )
            canvas.clipRect(
                left, parent.paddingTop,
                right, parent.height - parent.paddingBottom
            )
        } else {
            left = startOffset
            right = parent.width - endOffset
        }
        var i = 0
        val childCount = parent.childCount
        while( i < childCount ) {
            val child = parent.getChildAt( i++ )
            // The index was already incremented when fetching child, so it now points to the
            // following child, which is null for the last one.
            val nextChild = if( i < childCount ) parent.getChildAt( i ) else null
            if( !shouldDrawDivider( parent, child, nextChild ) ) {
                continue
            }
            drawDivider( parent, left, right, canvas, child )
        }
        canvas.restore()
    }

    protected open fun drawDivider(
        parent: RecyclerView,
        left: Int,
        right: Int,
        canvas: Canvas,
        child: View
    ) {
        parent.getDecoratedBoundsWithMargins( child, bounds )

        // Adding translationY keeps the divider moving together with an animated item.
        val bottom = bounds.bottom + child.translationY.roundToInt()
        // The divider is intrinsicHeight pixels tall and ends at the bottom of the decorated
        // bounds.
        val top = bottom - divider.intrinsicHeight
        divider.setBounds( left, top, right, bottom )
        // The divider fades with the item; a child alpha of 0.5 gives 127.
        divider.alpha = ( child.alpha * 255 ).toInt()
        divider.draw( canvas )
    }

    protected open fun shouldDrawDivider( parent: RecyclerView, child: View, nextChild: View? ) =
        nextChild != null

    companion object {

        private val DIVIDER_ATTRS = intArrayOf(
            android.R.attr.listDivider
        )
    }
}
