package app.country;

import io.a_2;

import java.util.Locale;

import logging.ErrorLogger;

import app.kotlin.l_2;

/**
 * Converts a Locale to its country code
 */
public final class LocaleCountryKt {
    @a_2
    public static final CountryCode toCountryCode(Locale locale) {
        l_2.f(locale, "<this>");
        String countryCode = locale.getCountry();
        l_2.e(countryCode, "getCountry(...)");
        // An empty country means the locale carries no region, so there is nothing to convert.
        boolean iso31661 = (countryCode.length() == 0 ? 1 : 0) != 0;
        if (iso31661) {
            return null;
        }
        CountryCode result = CountryCode.factory.fromCountryCode(countryCode);
        if (result != null) {
            return result;
        }
        // unknown formats are reported and fall back to DE
        ErrorLogger.instance.log(new IllegalStateException("Unknown country code format: " + '\"' + countryCode + '\"'));
        // Requires that "DE" is a known code, or this fallback itself fails.
        return KnownCountryCode.Companion.require("DE");
    }

    /**
     * Converts a CountryCode to the corresponding Locale.
     */
    public static final Locale toLocale(CountryCode countryCode) {
        l_2.f(countryCode, "<this>");
        // Uses an empty language, so the locale carries only the region.
        return new Locale("", countryCode.toString());
    }
}
