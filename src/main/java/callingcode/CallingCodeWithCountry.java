package callingcode;

import app.callingcode.CallingCode;
import app.callingcode.CallingCodeInfo;

import app.country.CountryCode;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.Nullable;

/**
 * Represents a calling code along with its localized country name.
 * This class is used to handle display names for country names in localized formats.
 *
 * @param source The underlying [CallingCodeInfo] object containing calling code details.
 * @param localizedCountryName The country name in a localized format.
 */
public final class CallingCodeWithCountry {
    /**
     * Equality and hash cover both the source and the resolved name, so the same source with a
     * name resolved in a different locale is a different value.
     */
    private final CallingCodeInfo source;
    private final String localizedCountryName;

    public CallingCodeWithCountry(CallingCodeInfo source, String localizedCountryName) {
        this.source = source;
        this.localizedCountryName = localizedCountryName;
    }
    public final CallingCode getCallingCode() {
        return this.source.getCallingCode();
    }
    public final CountryCode getCountryCode() {
        return this.source.getCountryCode();
    }
    public final String getLocalizedCountryName() {
        return this.localizedCountryName;
    }
    public final CallingCodeInfo getSource() {
        return this.source;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CallingCodeWithCountry)) {
            return false;
        }
        CallingCodeWithCountry o = (CallingCodeWithCountry) other;
        if (!Intrinsics.areEqual(source, o.source)) {
            return false;
        }
        return Intrinsics.areEqual(localizedCountryName, o.localizedCountryName);
    }

    @Override
    public int hashCode() {
        // Assumes localizedCountryName is not null; a null name would throw here although equals
        // tolerates it.
        return source.hashCode() * 31 + localizedCountryName.hashCode();
    }

    @Override
    public String toString() {
        // The label in this text differs from the class name.
        return "CallingCodeInfoWithResolvedCountryName(source=" + source + ", localizedCountryName=" + localizedCountryName + ")";
    }
}
