/*
 * Immutable insets with an optional focus; plus sums two values side by side while merge keeps
 * each side's larger value, e.g. bottoms 100 and 50 merge to 100. Every change returns a new
 * value, so shared instances such as EMPTY are never altered.
 */
package app.location3

import kotlin.math.max

/**
 * Space in pixels that views cover at each edge of the map; focus, when set, is the point the map
 * keeps in view.
 */
data class DisplayInsets(
    @JvmField val left: Int = 0,
    @JvmField val top: Int = 0,
    @JvmField val right: Int = 0,
    @JvmField val bottom: Int = 0,
    @JvmField val focus: PointLatLng? = null
) {

    /**
     * Each with method changes one side and keeps the other sides and the focus.
     */
    fun withLeft(left: Int): DisplayInsets = copy(left = left)

    fun withTop(top: Int): DisplayInsets = copy(top = top)

    fun withRight(right: Int): DisplayInsets = copy(right = right)

    fun withBottom(bottom: Int): DisplayInsets = copy(bottom = bottom)

    /**
     * Adds side by side, e.g. bottom 100 plus bottom 50 gives bottom 150; the left focus wins.
     */
    operator fun plus(other: DisplayInsets): DisplayInsets =
        DisplayInsets(left + other.left, top + other.top, right + other.right, bottom + other.bottom, focus ?: other.focus)

    /**
     * Keeps the larger inset of each side, so the result clears everything both cover.
     */
    fun merge(other: DisplayInsets): DisplayInsets =
        DisplayInsets(max(left, other.left), max(top, other.top), max(right, other.right), max(bottom, other.bottom), focus ?: other.focus)

    /**
     * The Builder sets no focus, so what it builds always has focus null; unset sides stay 0.
     */
    class Builder {
        var left: Int = 0
        var top: Int = 0
        var right: Int = 0
        var bottom: Int = 0

        fun build(): DisplayInsets = DisplayInsets(left, top, right, bottom)
    }

    companion object {

        /**
         * EMPTY, empty, zero, empty() and default() are one instance, with all sides 0 and no
         * focus.
         */
        @JvmField
        val EMPTY: DisplayInsets = DisplayInsets()

        val empty: DisplayInsets = EMPTY

        val zero: DisplayInsets = EMPTY

        fun empty(): DisplayInsets = EMPTY

        fun default(): DisplayInsets = EMPTY
    }
}
