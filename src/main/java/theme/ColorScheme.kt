/*
 * A pair of colour ints; equality, copy and toString come from the data class.
 */
package theme

import androidx.annotation.ColorInt

/**
 * Colours of a product's theme: a background and the accent (content) drawn on and with it.
 */
data class ColorScheme(@ColorInt val background: Int, @ColorInt val accent: Int) {

    /**
     * initial() returns the same value for background and accent.
     */
    companion object {
        /**
         * The scheme used before a product's colours are known.
         */
        @JvmStatic
        fun initial(): ColorScheme = ColorScheme(0xFFFFFF, 0xFFFFFF)
    }
}
