/*
 * Caps the height this frame layout measures to. A pixel maximum and a height ratio are read once
 * from styled attributes, and onMeasure uses them to rewrite the height spec before measuring the
 * children. A pixel maximum above zero takes precedence over the ratio. An EXACTLY height is never
 * changed.
 */
package eu.syrelio.features.main.map.productinfo

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import app.res.StyleableAttrs
import kotlin.math.min

/**
 * A class that extends [FrameLayout] that allows to specify the view's maximum height.
 * (If the view's layout parameters include doubt about it's height.)
 */
class MaxHeightFrameLayout(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs) {
    /**
     * The -1f sentinel means no ratio was set. The ratio is consulted only when maxHeight is not
     * positive.
     */
    private var heightRatio: Float = -1f
    /**
     * Zero or below disables the pixel cap.
     */
    private var maxHeight: Int = 0

    init {
        // The attributes are read into the fields inside apply, and the typed array is recycled
        // afterwards.
        context.obtainStyledAttributes(attrs, StyleableAttrs.maxHeightFrameLayout, 0, 0)
            .apply {
                heightRatio = getFloat(StyleableAttrs.maxHeightFrameLayoutHeightRatio, -1f)
                maxHeight = getDimensionPixelSize(StyleableAttrs.maxHeightFrameLayoutMaxHeight, 0)
            }
            .recycle()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        when (MeasureSpec.getMode(heightMeasureSpec)) {
            MeasureSpec.UNSPECIFIED,
            MeasureSpec.AT_MOST -> {
                val heightSize = MeasureSpec.getSize(heightMeasureSpec)
                var newHeight = heightSize

                // With maxHeight 300, an AT_MOST 500 spec becomes 300 and UNSPECIFIED becomes 300.
                // With no maxHeight and ratio 0.5, AT_MOST 800 becomes 400.
                if (maxHeight > 0)
                    newHeight = if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED)
                        maxHeight
                    else
                        min(heightSize, maxHeight)
                else if (heightRatio != -1f)
                    newHeight = (heightSize * heightRatio).toInt()

                // The new spec is always AT_MOST, so the content may still end up smaller than the
                // cap.
                val newSpec = MeasureSpec.makeMeasureSpec(newHeight, MeasureSpec.AT_MOST)
                super.onMeasure(widthMeasureSpec, newSpec)
            }
            // When the parent fixes the height, neither limit applies.
            MeasureSpec.EXACTLY -> super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    companion object
}
