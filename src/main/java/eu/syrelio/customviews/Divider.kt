/*
 * Draws the theme's list divider drawable across the view's padded area. The drawable is read once
 * at construction and its bounds are reset from the padding on each layout. Unless the parent
 * fixes the height exactly, measuring makes the view exactly as tall as the drawable's intrinsic
 * height.
 */
package eu.syrelio.customviews

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import androidx.core.content.res.getDrawableOrThrow
import eu.syrelio.forms.Dimension

class Divider @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    private val dividerDrawable: Drawable

    init {
        val array = context.obtainStyledAttributes(listDividerAttrs)
        // Throws if the theme defines no list divider, so construction fails instead of drawing
        // nothing.
        dividerDrawable = array.getDrawableOrThrow(styleableAttrIndex)
        array.recycle()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        dividerDrawable.draw(canvas)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // The bounds are kept up to date here so onDraw can draw without working them out again.
        dividerDrawable.setBounds(
                paddingLeft,
                paddingTop,
                width - paddingRight,
                height - paddingBottom)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // An AT_MOST cap is ignored in favour of the drawable's own height. Only an EXACTLY height
        // from the parent passes through.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED
                || MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(dividerDrawable.intrinsicHeight, MeasureSpec.EXACTLY))
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    /**
     * The dimension is converted to pixels for the current context. The other three relative
     * paddings are kept as they are.
     */
    fun setPaddingStart(dimension: Dimension) {
        val paddingSize = dimension.toPixels(context)
        setPaddingRelative(paddingSize, paddingTop, paddingEnd, paddingBottom)
    }

    fun setPaddingEnd(dimension: Dimension) {
        val paddingSize = dimension.toPixels(context)
        setPaddingRelative(paddingStart, paddingTop, paddingSize, paddingBottom)
    }

    companion object {
        private val listDividerAttrs = intArrayOf(android.R.attr.listDivider)
        /**
         * Index 0 matches the only attribute in listDividerAttrs.
         */
        private const val styleableAttrIndex = 0
    }
}
