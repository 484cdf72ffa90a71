/*
 * Wraps a numeric code from 1 to 999, parsed from a string and printed as three zero-padded
 * digits.
 */
package app.country

/**
 * UN M49 numeric country/area code.
 */
class UnknownCountryCodes private constructor(private val value: Int) : CountryCode {

    override fun equals(other: Any?): Boolean =
        (this === other) || (other is UnknownCountryCodes && this.value == other.value)

    override fun hashCode(): Int = value.hashCode()

    /**
     * For example, a value of 4 prints as "004".
     */
    override fun toString(): String = value.toString().padStart(3, '0')

    companion object {
        fun parse(string: String): UnknownCountryCodes? {
            // Text that is not a number, or a number outside 1..999, returns null instead of
            // throwing; "004" and "4" both give value 4 and compare equal.
            return UnknownCountryCodes(string.toIntOrNull()?.takeIf { it in 1..999 } ?: return null)
        }
    }

    init {
        require(value in 1..999) { "UN M49 country/area code must be in the range of 1–999" }
    }
}
