package eu.syrelio.features.login.signin

import app.country.CountryCode2

/**
 * Selection of a calling code, either directly or through a country code.
 */
sealed class CodeSelection {

    /**
     * Selection made by entering a calling code directly.
     */
    data class CallingCode(val callingCode: app.callingcode.CallingCode) : CodeSelection()

    /**
     * Selection made by picking a country.
     */
    data class CountryCode(val countryCode: CountryCode2) : CodeSelection()
}
