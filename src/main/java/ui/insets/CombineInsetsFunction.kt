package ui.insets

import app.location3.DisplayInsets

/**
 * Folds the view insets in list order starting from all-zero insets, so a later source overrides
 * an earlier one on any side both flag.
 */
internal object CombineInsetsFunction : (Array<out Any>) -> DisplayInsets {

    override fun invoke(it: Array<out Any>) = it.fold(DisplayInsets()) { insets, a ->
        val flags = (a as CardEvent).flags
        val newInsets = a.insets
        var result = insets
        // Flag bits: 2 takes top, 4 bottom, 8 left, 16 right, as the callers set them (4 for a card's
        // bottom, 24 for left and right, 30 for all).
        if (flags and 2 == 2) {
            result = result.withTop(newInsets.top)
        }
        if (flags and 16 == 16) {
            result = result.withRight(newInsets.right)
        }
        if (flags and 4 == 4) {
            result = result.withBottom(newInsets.bottom)
        }
        if (flags and 8 == 8) {
            result = result.withLeft(newInsets.left)
        }
        result
    }
}
