/*
 * Describes what a map marker shows: a default icon, an image loaded from a URL with a fallback
 * icon, or a drawable resource. Each kind carries a centered value, fixed at 1 for Default and 0.5
 * unless given for the other two.
 */
package app.location

sealed class MarkerIcon {
    data object Default : MarkerIcon() {
        override val centered: Float = 1F
    }

    abstract val centered: Float

    /**
     * The placeholder is itself a MarkerIcon and falls back to Default when none is passed.
     */
    data class Url(
        val url: String,
        val placeholder: MarkerIcon = Default,
        override val centered: Float = 0.5F
    ) : MarkerIcon()

    class Resource @JvmOverloads constructor(
        private val iconId: String,
        val drawableResId: Int,
        override val centered: Float = 0.5F
    ) : MarkerIcon() {
        /**
         * Equality covers all three values, the same as a data class would, while iconId stays
         * private.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Resource) return false
            if (iconId != other.iconId) return false
            if (drawableResId != other.drawableResId) return false
            // compareTo matches the bits used by Float.hashCode, so NaN equals NaN and 0.0 differs
            // from -0.0, keeping equals and hashCode consistent.
            if (centered.compareTo(other.centered) != 0) return false
            return true
        }

        override fun hashCode(): Int {
            var result = iconId.hashCode()
            result = 31 * result + drawableResId
            result = 31 * result + centered.hashCode()
            return result
        }

        override fun toString(): String {
            return "Resource(iconId=$iconId, drawableResId=$drawableResId, centered=$centered)"
        }
    }
}
