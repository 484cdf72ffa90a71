/*
 * Defines a suggestion's entity, its visibility and its two text lines, and combines the lines
 * into one label.
 */
package app.address

import android.text.style.CharacterStyle

/**
 * One suggestion of an address search: what it stands for ([entity]) and its two lines of text.
 * Suggestions that are not [isVisible] stay in the results but are not offered.
 */
interface SuggestionLabel<T> {
    val entity: T?

    val isVisible: Boolean

    fun getPrimaryText(style: CharacterStyle?): CharSequence

    fun getSecondaryText(style: CharacterStyle?): CharSequence

    /** Both lines in one, e.g. "Main Street, Vienna"; an empty second line is left out. */
    fun label(style: CharacterStyle? = null): CharSequence {
        val secondary = getSecondaryText(style)
        // isBlank also drops a second line made only of whitespace, so primary "A" with secondary
        // " " yields just "A".
        return if (secondary.isBlank()) getPrimaryText(style) else "${getPrimaryText(style)}, $secondary"
    }
}
