/*
 * Lays out exactly two children on one line, the first at the left padding edge and the second
 * flush with the right edge, each centred vertically. Measuring first lets both wrap within the
 * padded width minus margins. If together they overflow, titleMaxPercent decides which child is
 * squeezed. The view takes the full given width and the height of its taller visible child, where
 * a gone child counts as zero width and height. The ratio is read from a styled attribute, and
 * changing it requests a new layout.
 */
package eu.syrelio.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import eu.syrelio.forms.FormStyleableIds

class TextLineAligningView(context: Context, set: AttributeSet?) : ViewGroup(context, set, 0) {

    /**
     * Share of the usable width the first child may claim when both children do not fit.
     */
    var titleMaxPercent = 0.3f
        set(value) {
            if (field != value) {
                field = value
                requestLayout()
            }
        }

    init {
        // The value from the layout attribute replaces the default. If the attribute is absent,
        // 0.3 is kept.
        val typedArray = context.obtainStyledAttributes(set, FormStyleableIds.styleableAttrs, 0, 0)
        titleMaxPercent = typedArray.getFloat(FormStyleableIds.attrIndex, titleMaxPercent)
        typedArray.recycle()
    }

    /**
     * Gone children add no margin, so the other child can use that space.
     */
    private fun getMarginWidth(view: View): Int {
        return if (view.visibility != View.GONE) {
            val params = view.layoutParams as MarginLayoutParams
            params.marginStart + params.marginEnd
        } else {
            0
        }
    }

    private fun getVisibleHeight(view: View): Int {
        return if (view.visibility != View.GONE) {
            view.measuredHeight
        } else {
            0
        }
    }

    /**
     * Every added child is forced to wrap its content width, whatever width its params requested.
     */
    override fun addView(child: View?, index: Int, params: LayoutParams?) {
        super.addView(child, index, params)
        child?.layoutParams?.width = LayoutParams.WRAP_CONTENT
    }

    override fun checkLayoutParams(params: LayoutParams?): Boolean {
        return params is MarginLayoutParams
    }

    override fun generateDefaultLayoutParams(): LayoutParams {
        return MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
    }

    override fun generateLayoutParams(set: AttributeSet?): LayoutParams {
        return MarginLayoutParams(context, set)
    }

    override fun generateLayoutParams(params: LayoutParams?): LayoutParams {
        return generateDefaultLayoutParams()
    }

    /**
     * Children are placed by index, so the first child is always the left-hand one.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        var leftStart = paddingLeft
        val leftView = getChildAt(0)
        val rightView = getChildAt(1)
        var dividerOffset = 0
        if (leftView.visibility != View.GONE) {
            val leftParams = leftView.layoutParams as MarginLayoutParams
            leftStart += leftParams.leftMargin
            // Centres the child vertically in this view's height.
            val leftTop = (height - leftView.measuredHeight) / 2
            leftView.layout(leftStart, leftTop, leftStart + leftView.measuredWidth, leftTop + leftView.measuredHeight)
            dividerOffset = leftView.measuredWidth
        }
        if (rightView.visibility != View.GONE) {
            val rightParams = rightView.layoutParams as MarginLayoutParams
            // Anchored to the right padding and margin, so any spare space falls between the two
            // children.
            val rightEnd = measuredWidth - paddingRight - rightParams.rightMargin
            val rightStart = rightEnd - rightView.measuredWidth
            val rightTop = (height - rightView.measuredHeight) / 2
            rightView.layout(rightStart, rightTop, rightEnd, rightTop + rightView.measuredHeight)
        }
    }

    /**
     * Throws IllegalStateException unless there are exactly two children.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val fullWidth = MeasureSpec.getSize(widthMeasureSpec)
        check(childCount == 2) { "this view only works for 2 children, was $childCount" }
        val leftView = getChildAt(0)
        val rightView = getChildAt(1)
        val marginWidth = getMarginWidth(leftView) + getMarginWidth(rightView)
        // Space left for the children's content once padding and both visible margins are taken
        // off.
        val desiredWidth = fullWidth - marginWidth - paddingLeft - paddingRight
        val measureSpec = MeasureSpec.makeMeasureSpec(desiredWidth, MeasureSpec.AT_MOST)
        val leftWidth = if (leftView.visibility != View.GONE) {
            leftView.measure(measureSpec, heightMeasureSpec)
            leftView.measuredWidth
        } else {
            0
        }
        val rightWidth = if (rightView.visibility != View.GONE) {
            rightView.measure(measureSpec, heightMeasureSpec)
            rightView.measuredWidth
        } else {
            0
        }
        val totalSize = leftWidth + rightWidth
        // Worked example with a desired width of 1000 and a ratio of 0.3: the first child may take
        // up to 300 and the second about 700.
        if (totalSize > desiredWidth) {
            val maxLeft = (titleMaxPercent * desiredWidth).toInt()
            val maxRight = ((1 - titleMaxPercent) * desiredWidth).toInt()
            // For a first child of 250 and a second of 900, the first fits its share, so the
            // second is remeasured with at most 750.
            if (leftWidth <= maxLeft) {
                rightView.measure(MeasureSpec.makeMeasureSpec(desiredWidth - leftWidth, MeasureSpec.AT_MOST), heightMeasureSpec)
            } else if (rightWidth <= maxRight) {
                leftView.measure(MeasureSpec.makeMeasureSpec(desiredWidth - rightWidth, MeasureSpec.AT_MOST), heightMeasureSpec)
            } else {
                leftView.measure(MeasureSpec.makeMeasureSpec(maxLeft, MeasureSpec.AT_MOST), heightMeasureSpec)
                rightView.measure(MeasureSpec.makeMeasureSpec(maxRight, MeasureSpec.AT_MOST), heightMeasureSpec)
            }
        }
        val maxHeight = maxOf(getVisibleHeight(leftView), getVisibleHeight(rightView))
        // The height never drops below the view's minimum height.
        setMeasuredDimension(fullWidth, maxOf(minimumHeight, maxHeight))
    }

}
