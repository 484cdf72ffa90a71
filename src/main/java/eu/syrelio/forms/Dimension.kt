/*
 * Sizes that turn into pixels only when a Context is given. They can come from fixed dp values,
 * from theme attributes, from the constant zero, or from the sum of two other sizes. Each subtype
 * works out its own toPixels. The plus function builds a sum that resolves both parts against the
 * same context each time it is called.
 */
package eu.syrelio.forms

import android.content.Context
import androidx.annotation.AttrRes
import kotlin.math.roundToInt

sealed class Dimension {

    abstract fun toPixels( context: Context ): Int

    fun plus( other: Dimension ): Dimension = SumDimension( this, other )

    companion object {

        @JvmStatic
        val listItemPaddingStart: AttrDimension =
            AttrDimension( android.R.attr.listPreferredItemPaddingStart )

        private val listItemPaddingEnd: AttrDimension =
            AttrDimension( android.R.attr.listPreferredItemPaddingEnd )
    }

    class DpDimension( private val dp: Float ): Dimension() {
        constructor( dp: Int ) : this( dp.toFloat() )

        override fun toPixels( context: Context ): Int {
            val metrics = context.resources.displayMetrics
            // For example, 16 dp at a density of 2.625 gives 42 px after rounding.
            val px = dp * metrics.density
            return px.roundToInt()
        }
    }

    object ZeroDimension: Dimension() {
        override fun toPixels( context: Context ): Int = 0
    }

    class AttrDimension( @AttrRes private val attrRes: Int ): Dimension() {
        /**
         * The one-element array is built once, so each toPixels call reuses it.
         */
        private val attrResArray = intArrayOf( attrRes )

        override fun toPixels( context: Context ): Int {
            val ta = context.theme.obtainStyledAttributes( attrResArray )
            // Falls back to 0 when the theme does not define the attribute as a dimension.
            val size = ta.getDimensionPixelSize( 0, 0 )
            // Recycled before returning, so the typed array is released on every call.
            ta.recycle()
            return size
        }
    }

    private class SumDimension( private val a: Dimension, private val b: Dimension ): Dimension() {
        override fun toPixels( context: Context ): Int =
            a.toPixels( context ) + b.toPixels( context )
    }
}
