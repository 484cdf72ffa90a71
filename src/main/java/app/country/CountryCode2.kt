/*
 * Checks two-letter country code strings and wraps them in an immutable value type. parse checks
 * the length first, then checks that both characters are ASCII Latin letters, and then uppercases
 * the string before building the instance. parseOrThrow turns a failed result into an exception
 * and parseOrNull turns it into null. The private constructor checks the rules again, so every
 * instance holds exactly two uppercase ASCII letters, and equality and hashing compare that
 * string.
 */
package app.country

/**
 * Country code according to ISO 3166-1 alpha-2
 */
class CountryCode2 private constructor(private val code: String) : CountryCode {

    override fun equals(other: Any?): Boolean {
        // Since stored codes are always uppercase, parsing "de" and "DE" gives equal instances
        // with the same hashCode.
        return (this === other) || (other is CountryCode2 && this.code == other.code)
    }

    override fun hashCode(): Int = code.hashCode()

    override fun toString(): String = code

    sealed class ParseResult {
        data object CharactersNotLatinLetters : ParseResult()
        data object InvalidLength : ParseResult()
        data class Valid(val countryCode: CountryCode2) : ParseResult()
    }

    companion object {
        private fun isUpperLatin(c: Char): Boolean = c in 'A'..'Z'
        private fun isLatinLetter(c: Char): Boolean = isUpperLatin(c) || c in 'a'..'z'

        fun parseOrThrow(string: String): CountryCode2 = when (val result = parse(string)) {
            is CountryCode2.ParseResult.InvalidLength ->
                throw IllegalArgumentException("ISO 3166-1 alpha-2 country code string must be exactly two characters long")
            is CountryCode2.ParseResult.CharactersNotLatinLetters ->
                throw IllegalArgumentException("ISO 3166-1 alpha-2 country code string must only consist of latin letters")
            is CountryCode2.ParseResult.Valid -> result.countryCode
        }

        fun parseOrNull(string: String): CountryCode2? = when (val result = parse(string)) {
            is CountryCode2.ParseResult.Valid -> result.countryCode
            else -> null
        }

        fun parse(string: String): ParseResult {
            // Length is checked before content, so "" or "ABC1" gives InvalidLength rather than
            // CharactersNotLatinLetters.
            if (string.length != 2) return ParseResult.InvalidLength

            // Both cases are accepted here, so "de" passes, while a digit or a letter such as 'É'
            // fails.
            if (!(isLatinLetter(string[0]) && isLatinLetter(string[1]))) {
                return ParseResult.CharactersNotLatinLetters
            }

            // The string is uppercased before construction because init rejects any lowercase
            // letter.
            @Suppress("NAME_SHADOWING")
            val string = string.uppercase()

            val code = CountryCode2(string)

            return ParseResult.Valid(code)
        }
    }

    init {
        // This repeats parse's checks, so a construction path that skipped parse would still fail
        // fast with IllegalArgumentException.
        require(code.length == 2) { "ISO 3166-1 alpha-2 country code string must be exactly two characters long" }

        require(isUpperLatin(code[0]) && isUpperLatin(code[1])) {
            "ISO 3166-1 alpha-2 country code string must be uppercase"
        }
    }
}
