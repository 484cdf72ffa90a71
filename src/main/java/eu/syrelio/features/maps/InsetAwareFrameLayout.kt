/*
 * Turns fitSystemWindows insets into DisplayInsets, publishes them on insetRelay, and pads each
 * child whose layout params have applyInsets set. The nested LayoutParams read applyInsets from
 * XML, and params built in any other way get false. Because insetRelay is a BehaviorRelay that
 * starts at DisplayInsets.empty(), a new subscriber gets the latest insets at once.
 */
package eu.syrelio.features.maps

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.Relay
import app.location3.DisplayInsets
import eu.syrelio.R

internal class InsetAwareFrameLayout(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    /**
     * Only this class's LayoutParams pass, so addView converts any other params through
     * generateLayoutParams, and the cast in fitSystemWindows holds.
     */
    override fun checkLayoutParams(p: ViewGroup.LayoutParams?) = p is LayoutParams

    val insetRelay: Relay<DisplayInsets> = BehaviorRelay.createDefault(DisplayInsets.empty())

    override fun fitSystemWindows(insets: Rect?): Boolean {

        // Null insets are published as empty ones.
        val displayInsets = if (insets != null) {
            DisplayInsets(
                insets.left,
                insets.top,
                insets.right,
                insets.bottom,
            )
        } else {
            DisplayInsets.empty()
        }

        // Super runs before publishing and padding, and its return value is passed back unchanged.
        val result = super.fitSystemWindows(insets)

        insetRelay.accept(displayInsets)

        for (index in 0 until childCount) {
            val child = getChildAt(index)
            val insetParams = child.layoutParams as LayoutParams
            if (insetParams.applyInsets) {
                // Replaces all four padding sides, including any padding the child set in XML.
                child.setPadding(
                    displayInsets.left,
                    displayInsets.top,
                    displayInsets.right,
                    displayInsets.bottom,
                )
            }
        }

        return result
    }

    override fun generateDefaultLayoutParams(): FrameLayout.LayoutParams = LayoutParams()

    override fun generateLayoutParams(attrs: AttributeSet?): FrameLayout.LayoutParams = LayoutParams(context, attrs)

    /**
     * The given width, height and margins are discarded, so the result is WRAP_CONTENT with
     * applyInsets false.
     */
    override fun generateLayoutParams(layoutParams: ViewGroup.LayoutParams?): ViewGroup.LayoutParams = LayoutParams()

    class LayoutParams : FrameLayout.LayoutParams {

        val applyInsets: Boolean

        constructor() : super(WRAP_CONTENT, WRAP_CONTENT) {
            applyInsets = false
        }

        constructor(c: Context, attrs: AttributeSet?) : super(c, attrs) {
            val a = c.obtainStyledAttributes(attrs, R.styleable.InsetAwareFrameLayout_Layout, 0, 0)
            // Defaults to false when the attribute is absent; the typed array is recycled after
            // the read.
            applyInsets = a.getBoolean(R.styleable.InsetAwareFrameLayout_Layout_applyInsets, false)
            a.recycle()
        }
    }
}
