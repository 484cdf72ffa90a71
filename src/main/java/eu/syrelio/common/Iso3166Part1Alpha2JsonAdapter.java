package eu.syrelio.common;

import app.country.CountryCode2;

import kf.f_2;
import kf.w_2;

import kotlin.NoWhenBranchMatchedException;

/**
 * Moshi-style adapter checking that a qualified string is an ISO 3166-1 alpha-2 code.
 */
public final class Iso3166Part1Alpha2JsonAdapter {
    public static final Iso3166Part1Alpha2JsonAdapter INSTANCE = new Iso3166Part1Alpha2JsonAdapter();

    @f_2
    @Iso3166Part1Alpha2String
    public final String fromJson(String value) {
        // Wrong length and non-Latin input both fail the whole JSON read with
        // IllegalStateException.
        final CountryCode2.Result unvalidatedCode = CountryCode2.Companion.parse(value);

        if (unvalidatedCode instanceof CountryCode2.Result.LengthError) {
            throw new IllegalStateException("ISO 3166-1 alpha-2 country code string must be exactly two characters long");
        } else if (unvalidatedCode instanceof CountryCode2.Result.NonLatinError) {
            throw new IllegalStateException("ISO 3166-1 alpha-2 country code string must only consist of latin letters");
        } else if (unvalidatedCode instanceof CountryCode2.Result.Valid) {
            final CountryCode2.Result.Valid validCode = ((CountryCode2.Result.Valid) unvalidatedCode);

            // Returns the parsed code's text rather than the raw input.
            return validCode.code().toString();
        } else {
            throw new NoWhenBranchMatchedException();
        }
    }

    private Iso3166Part1Alpha2JsonAdapter() {}

    @w_2
    public final String toJson(@Iso3166Part1Alpha2String String value) {
        return value;
    }
}
