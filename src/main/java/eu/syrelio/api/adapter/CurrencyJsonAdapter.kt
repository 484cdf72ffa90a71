/*
 * Converts Currency values to and from their ISO 4217 code strings for Moshi, and reading an
 * unrecognised code yields a fallback currency instead of an error.
 */
package eu.syrelio.api.adapter

import java.util.Currency

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

/**
 * Adapter to (de-)serialize [Currency] instances from [Moshi].
 */
class CurrencyJsonAdapter {
    @FromJson
    fun fromJson(currencyIso: String): Currency {
        return try {
            Currency.getInstance(currencyIso)
        } catch (e: IllegalArgumentException) {
            // Any code Currency.getInstance rejects decodes as EUR rather than failing the whole
            // parse.
            fallbackCurrency
        }
    }

    @ToJson
    fun toJson(currency: Currency): String {
        return currency.currencyCode
    }

    companion object {
        private val fallbackCurrency: Currency = Currency.getInstance("EUR")
    }
}
