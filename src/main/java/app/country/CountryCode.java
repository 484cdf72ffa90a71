package app.country;

import io.a_2;

import app.kotlin.l_2;

/**
 * Parsed country codes, either a known code or an unknown one kept by its raw string.
 */
public interface CountryCode {

    static final CountryCodeFactory factory = CountryCodeFactory.INSTANCE;

    final class CountryCodeFactory {
        static final CountryCodeFactory INSTANCE = new CountryCodeFactory();

        private CountryCodeFactory() {
        }

        @a_2
        public final CountryCode fromCountryCode(String string) {
            l_2.f(string, "string");
            final CountryCode countryCode = KnownCountryCode.Companion.find(string);
            if (countryCode == null) {
                return UnknownCountryCodes.INSTANCE.fromCode(string);
            }
            return countryCode;
        }
    }
}
