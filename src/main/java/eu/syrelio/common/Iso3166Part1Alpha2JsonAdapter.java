/*
 * Moshi adapter for strings marked with @Iso3166Part1Alpha2String. On reading, it parses the JSON
 * string through CountryCode2 and rejects anything other than two Latin letters, returning the
 * parsed code's string form. On writing, it passes the value through unchanged. There is one
 * shared INSTANCE, and the constructor is private.
 */
package eu.syrelio.common;

import app.country.CountryCode2;

import com.squareup.moshi.FromJson;
import com.squareup.moshi.ToJson;

import kotlin.NoWhenBranchMatchedException;

public final class Iso3166Part1Alpha2JsonAdapter {
    public static final Iso3166Part1Alpha2JsonAdapter INSTANCE = new Iso3166Part1Alpha2JsonAdapter();

    @FromJson
    @Iso3166Part1Alpha2String
    public final String fromJson(String value) {
        final CountryCode2.ParseResult unvalidatedCode = CountryCode2.Companion.parse(value);

        // Each parse outcome has its own branch. The two invalid outcomes throw
        // IllegalStateException, which propagates out of the Moshi read.
        if (unvalidatedCode instanceof CountryCode2.ParseResult.InvalidLength) {
            throw new IllegalStateException("ISO 3166-1 alpha-2 country code string must be exactly two characters long");
        } else if (unvalidatedCode instanceof CountryCode2.ParseResult.CharactersNotLatinLetters) {
            throw new IllegalStateException("ISO 3166-1 alpha-2 country code string must only consist of latin letters");
        } else if (unvalidatedCode instanceof CountryCode2.ParseResult.Valid) {
            final CountryCode2.ParseResult.Valid validCode = ((CountryCode2.ParseResult.Valid) unvalidatedCode);

            // The result is the parsed code's toString, not the raw input string.
            return validCode.getCountryCode().toString();
        } else {
            // Reached only if parse returns an outcome none of the branches above cover.
            throw new NoWhenBranchMatchedException();
        }
    }

    private Iso3166Part1Alpha2JsonAdapter() {}

    @ToJson
    public final String toJson(@Iso3166Part1Alpha2String String value) {
        return value;
    }
}
