package app.country;

import org.jetbrains.annotations.Nullable;

import java.util.Locale;

import app.analytics.CrashLogger;

import kotlin.jvm.internal.Intrinsics;

/**
 * Converts a Locale to its country code
 */
public final class LocaleCountryKt {
    @Nullable
    public static final CountryCode toCountryCode(Locale locale) {
        Intrinsics.checkNotNullParameter(locale, "<this>");
        String countryCode = locale.getCountry();
        Intrinsics.checkNotNullExpressionValue(countryCode, "getCountry(...)");
        // An empty country means the locale carries no region, so there is nothing to convert.
        if (countryCode.length() == 0) {
            return null;
        }
        CountryCode result = CountryCode.factory.fromCountryCode(countryCode);
        if (result != null) {
            return result;
        }
        // unknown formats are reported and fall back to DE
        CrashLogger.instance.recordException(new IllegalStateException("Unknown country code format: " + '\"' + countryCode + '\"'));
        // Requires that "DE" is a known code, or this fallback itself fails.
        return CountryCode2.Companion.parseOrThrow("DE");
    }

    /**
     * Converts a CountryCode to the corresponding Locale.
     */
    public static final Locale toLocale(CountryCode countryCode) {
        Intrinsics.checkNotNullParameter(countryCode, "<this>");
        // Uses an empty language, so the locale carries only the region.
        return new Locale("", countryCode.toString());
    }
}
