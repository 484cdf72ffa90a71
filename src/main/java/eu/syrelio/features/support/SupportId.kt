/*
 * Only the companion's parse can be used, because the constructor is private; for example, parse("
 * ") returns null.
 */
package eu.syrelio.features.support

/** The id the support hotline asks for to find an order or product. */
class SupportId private constructor() {

    companion object {
        /** The id, or null when the backend sent a blank one. */
        fun parse(id: String): String? = id.takeIf { it.isNotBlank() }
    }
}
