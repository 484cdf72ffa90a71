/*
 * Runtime instance of the member-less Iso3166Part1Alpha2String qualifier, passed to Moshi when it
 * looks up the country-code adapter. Any instance of that annotation counts as equal and the hash
 * is 0. This matches how annotations without members compare and hash, so lookups keyed by the
 * qualifier find a match.
 */
package eu.syrelio.api.model;

import eu.syrelio.common.Iso3166Part1Alpha2String;

import org.jetbrains.annotations.Nullable;

public final class ApiCallingCodeInfoJsonAdapter$annotationImpl$eu_syrelio_common_Iso3166Part1Alpha2String$0 implements Iso3166Part1Alpha2String {
    @Override
    public final Class annotationType() {
        return Iso3166Part1Alpha2String.class;
    }
    @Override
    public final boolean equals(@Nullable Object other) {
        if (!(other instanceof Iso3166Part1Alpha2String)) {
            return false;
        }
        Iso3166Part1Alpha2String string = (Iso3166Part1Alpha2String) other;
        return true;
    }
    @Override
    public final int hashCode() {
        return 0;
    }
    @Override
    public final String toString() {
        return "@eu.syrelio.common.Iso3166Part1Alpha2String()";
    }
}
