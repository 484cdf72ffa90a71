/*
 * Resolves a country-code string into a CountryCode, shared through the static factory field.
 * CountryCode2 parsing is tried first, and UnknownCountryCodes parsing is the fallback when that
 * returns null.
 */
package app.country;

import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

public interface CountryCode {

    static final CountryCodeFactory factory = CountryCodeFactory.INSTANCE;

    final class CountryCodeFactory {
        static final CountryCodeFactory INSTANCE = new CountryCodeFactory();

        private CountryCodeFactory() {
        }

        @Nullable
        public final CountryCode fromCountryCode(String string) {
            Intrinsics.checkNotNullParameter(string, "string");
            final CountryCode countryCode = CountryCode2.Companion.parseOrNull(string);
            if (countryCode == null) {
                return UnknownCountryCodes.Companion.parse(string);
            }
            return countryCode;
        }
    }
}
