package eu.syrelio.common

import eu.syrelio.R
import android.content.Context
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale
import kotlin.math.min

object CurrencyFormatter {
    private class InvalidCurrencyException(currency: String, ex: IllegalArgumentException) :
        IllegalStateException("Invalid ISO 4217 currency `$currency`", ex)

    /**
     * Get a formatted pair of amounts. If the currency symbol leads the pattern it is
     * only shown on the first amount, if it trails the pattern only on the second one.
     * Fraction digits are dropped when both amounts are whole numbers.
     */
    @JvmStatic
    fun formatPricePair(
        context: Context,
        currencyCode: String?,
        first: Double,
        second: Double,
        withSymbol: Boolean = true,
    ): String {
        /**
         * A value is whole when its remainder by 1 is zero, e.g. 12.0 and 15.0 give "€12 – 15"
         * rather than "€12.00 – 15.00".
         */
        val useWholeNumbers = first % 1 == 0.0 && second % 1 == 0.0

        val helperNf = createNumberFormat(currencyCode, withSymbol) as DecimalFormat
        if (useWholeNumbers) {
            helperNf.maximumFractionDigits = 0
        }
        /**
         * The left-to-right mark is removed first so that the check for a leading or trailing ¤
         * sees the real first and last pattern characters.
         */
        val pattern = helperNf.toPattern().replace("\u200e", "").trim()
        val firstFormatted: String
        val secondFormatted: String
        when {
            pattern.startsWith('¤') -> {
                // Only apply currency symbol for the first number
                firstFormatted = helperNf.format(first)

                // Now format without currency symbol
                val helperNf2 = createNumberFormat(currencyCode, false)
                // The symbol-less formatter is built fresh, so the whole-number setting must be
                // repeated here to keep both amounts alike.
                if (useWholeNumbers) {
                    helperNf2.maximumFractionDigits = 0
                }
                secondFormatted = helperNf2.format(second)
            }
            pattern.endsWith('¤') -> {
                secondFormatted = helperNf.format(second)

                // Now format without currency symbol
                val helperNf2 = createNumberFormat(currencyCode, false)
                if (useWholeNumbers) {
                    helperNf2.maximumFractionDigits = 0
                }
                firstFormatted = helperNf2.format(first)
            }
            else -> {
                // With ¤ in the middle of the pattern, or no symbol at all, both amounts share one
                // formatter.
                firstFormatted = helperNf.format(first)
                secondFormatted = helperNf.format(second)
            }
        }
        return context.getString(R.string.formatted_price_range, firstFormatted, secondFormatted)
    }

    /**
     * Return a formatted currency, e.g. 3.671 becomes "€3.67" in English, and
     * "3,67 €" in German.
     *
     * @param currencyCode ISO 4217 currency code, such as "EUR"
     * @param amount to format
     * @return formatted price, e.g. "€3.67"
     */
    @JvmStatic
    fun formatCurrency(currencyCode: String?, amount: Double): String {
        return formatCurrencyAmount(currencyCode, amount, omitSuperscript = false)
    }

    @JvmStatic
    fun formatCurrencyAmount(currencyCode: String?, amount: Double, omitSuperscript: Boolean = false): String {
        // omitSuperscript being true drops the currency symbol.
        val helperNf = createNumberFormat(currencyCode, !omitSuperscript)
        return helperNf.format(amount)
    }

    private fun createNumberFormat(currencyCode: String?, withSymbol: Boolean): NumberFormat {
        // Both default instances are cast to DecimalFormat, which toPattern and the symbol changes
        // below depend on.
        val fmt = (if (withSymbol) NumberFormat.getCurrencyInstance() else NumberFormat.getInstance()) as DecimalFormat
        val symbols = fmt.decimalFormatSymbols
        try {
            val currency = parseCurrency(currencyCode)
            fmt.currency = currency
            // A negative default fraction count, as for pseudo-currencies, falls back to 2 digits.
            val fractionDigits: Int = currency.defaultFractionDigits.let {
                if (it < 0) {
                    2
                } else {
                    it
                }
            }
            fmt.minimumFractionDigits = fractionDigits
            fmt.maximumFractionDigits = fractionDigits
            if (withSymbol) {
                // EUR always shows the German symbol, whatever the default locale would give.
                if (eurCurrency == currency) {
                    symbols.currencySymbol = eurCurrency.getSymbol(Locale.GERMANY)
                    fmt.decimalFormatSymbols = symbols
                }
            }
        } catch (e: InvalidCurrencyException) {
            // Unknown codes are reported but never thrown, so formatting still yields text for the
            // caller.
            FirebaseCrashlytics.getInstance().recordException(e)
            fmt.maximumFractionDigits = 2
            if (withSymbol) {
                val fallback = currencyCode.orEmpty()
                symbols.internationalCurrencySymbol = fallback
                // The code itself becomes the symbol, cut to at most three characters, e.g. "ABCD"
                // shows as "ABC".
                symbols.currencySymbol = fallback.substring(0, min(3, fallback.length))
                fmt.decimalFormatSymbols = symbols
            }
        }
        return fmt
    }

    /**
     * Returns the currency symbol, using the German symbol for EUR.
     *
     * @param currencyCode input currency code
     * @return currency symbol
     * @throws InvalidCurrencyException if the code is not an ISO 4217 currency code
     */
    private fun getCurrencySymbol(currencyCode: String?): String {
        val currency = parseCurrency(currencyCode)
        return if (eurCurrency == currency) {
            eurCurrency.getSymbol(Locale.GERMANY)
        } else {
            currency.symbol
        }
    }

    /**
     * Tries to get the Java currency symbol. Catches [InvalidCurrencyException]
     * internally.
     *
     * Assumes the param is already a currency symbol, if not valid currency code. That
     * string will be returned directly then.
     *
     * @param currencyName currency code
     * @return currency symbol
     */
    @JvmStatic
    fun currencySymbol(currencyName: String): String {
        return try {
            // For an invalid code, the name is returned as given, on the assumption that it is
            // already a symbol.
            getCurrencySymbol(currencyName)
        } catch (e: InvalidCurrencyException) {
            FirebaseCrashlytics.getInstance().recordException(e)
            currencyName
        }
    }

    /**
     * Try to parse and look up the currency. Assumes EUR if currency string is
     * [isNullOrEmpty].
     *
     * @param currencyCode optional currency code
     * @return valid [Currency]
     * @throws InvalidCurrencyException on parse error
     */
    private fun parseCurrency(currencyCode: String?): Currency {
        // A null or empty code means EUR rather than an error.
        return if (currencyCode.isNullOrEmpty()) {
            eurCurrency
        } else {
            try {
                Currency.getInstance(currencyCode)
            } catch (e: IllegalArgumentException) {
                // Wrapping the failure keeps the invalid code in the message and lets callers
                // catch only this type.
                throw InvalidCurrencyException(currencyCode, e)
            }
        }
    }

    private val eurCurrency: Currency = Currency.getInstance("EUR")
}
