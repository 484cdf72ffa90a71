/*
 * Converts a Locale to its BCP 47 language tag, and reads the language code of the default locale.
 */
package eu.syrelio.common

import java.util.Locale

class LocaleUtils {
    companion object {

        internal fun localeToTag(loc: Locale): String {
            return loc.toLanguageTag()
        }
    }

    // language code of the default locale
    val language: String
        get() {
            return Locale.getDefault().language
        }
}
