/*
 * Address-and-coordinates value object: country code, city, zip, street, street number, country,
 * latitude, longitude, a label, an optional point-of-interest name, plus a numeric id. The id is
 * assigned after construction through setId and is left out of equals, hashCode and toString. Two
 * instances with the same address data therefore match even when their ids differ, and changing
 * the id never changes the hash. Every field except the id is final.
 */
package app.location.storage;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.Nullable;

public final class Location2 {
    private final String city;
    private final String country;
    private final String countryCode;
    /**
     * Starts at 0 until setId is called; it is the only mutable field and takes no part in
     * equality or hashing.
     */
    private long id;
    private final double latitude;
    private final String label;
    private final double longitude;
    @Nullable
    private final String poiNameNullable;
    private final String street;
    private final String streetNumber;
    private final String zip;

    /**
     * Every string parameter except poiNameNullable must be non-null; a null throws before any
     * field is assigned.
     */
    public Location2(String countryCode, String city, String zip, String street, String streetNumber, String country, double latitude, double longitude, String label, @Nullable String poiNameNullable) {
        Intrinsics.checkNotNullParameter(countryCode, "countryCode");
        Intrinsics.checkNotNullParameter(city, "city");
        Intrinsics.checkNotNullParameter(zip, "zip");
        Intrinsics.checkNotNullParameter(street, "street");
        Intrinsics.checkNotNullParameter(streetNumber, "streetNumber");
        Intrinsics.checkNotNullParameter(country, "country");
        Intrinsics.checkNotNullParameter(label, "label");
        this.countryCode = countryCode;
        this.city = city;
        this.zip = zip;
        this.street = street;
        this.streetNumber = streetNumber;
        this.country = country;
        this.latitude = latitude;
        this.longitude = longitude;
        this.label = label;
        this.poiNameNullable = poiNameNullable;
    }

    public final String getCity() {
        return this.city;
    }

    public final String getCountry() {
        return this.country;
    }

    public final String getCountryCode() {
        return this.countryCode;
    }

    public final long getId() {
        return this.id;
    }

    public final String getLabel() {
        return this.label;
    }

    public final double getLatitude() {
        return this.latitude;
    }

    public final double getLongitude() {
        return this.longitude;
    }

    /**
     * Substitutes an empty string for a missing POI name, so this getter never returns null; use
     * getPoiNameNullable to tell a missing name from an empty one.
     */
    public final String getPoiName() {
        String poiName = this.poiNameNullable;
        if (poiName == null) {
            return "";
        }
        return poiName;
    }

    @Nullable
    public final String getPoiNameNullable() {
        return this.poiNameNullable;
    }

    public final String getStreet() {
        return this.street;
    }

    public final String getStreetNumber() {
        return this.streetNumber;
    }

    public final String getZip() {
        return this.zip;
    }

    public final void setId(long id) {
        this.id = id;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this != obj) {
            if (!(obj instanceof Location2)) {
                return false;
            }
            Location2 location2 = (Location2) obj;
            // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, unlike ==,
            // which keeps equals consistent with Double.hashCode below.
            if (!Intrinsics.areEqual(this.countryCode, location2.countryCode) || !Intrinsics.areEqual(this.city, location2.city) || !Intrinsics.areEqual(this.zip, location2.zip) || !Intrinsics.areEqual(this.street, location2.street) || !Intrinsics.areEqual(this.streetNumber, location2.streetNumber) || !Intrinsics.areEqual(this.country, location2.country) || Double.compare(this.latitude, location2.latitude) != 0 || Double.compare(this.longitude, location2.longitude) != 0 || !Intrinsics.areEqual(this.label, location2.label) || !Intrinsics.areEqual(this.poiNameNullable, location2.poiNameNullable)) {
                return false;
            }
            return true;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Fields are folded in constructor order with the multiply-by-31 scheme; Double.hashCode
        // uses each coordinate's bits, so 0.0 and -0.0 hash differently.
        int result = ((((((((this.countryCode.hashCode() * 31 + this.city.hashCode()) * 31 + this.zip.hashCode()) * 31 + this.street.hashCode()) * 31 + this.streetNumber.hashCode())
                * 31 + this.country.hashCode()) * 31 + Double.hashCode(this.latitude)) * 31 + Double.hashCode(this.longitude)) * 31 + this.label.hashCode())
                * 31;
        String poiName = this.poiNameNullable;
        // A null POI name adds 0 to the final sum.
        return result + (poiName == null ? 0 : poiName.hashCode());
    }

    @Override
    public String toString() {
        String countryCode = this.countryCode;
        String city = this.city;
        String zip = this.zip;
        String street = this.street;
        String streetNumber = this.streetNumber;
        String country = this.country;
        double latitude = this.latitude;
        double longitude = this.longitude;
        String label = this.label;
        String poiNameNullable = this.poiNameNullable;
        StringBuilder sb = new StringBuilder("Location(countryCode=");
        sb.append(countryCode);
        sb.append(", city=");
        sb.append(city);
        sb.append(", zip=");
        sb.append(zip);
        sb.append(", street=");
        sb.append(street);
        sb.append(", streetNumber=");
        sb.append(streetNumber);
        sb.append(", country=");
        sb.append(country);
        sb.append(", latitude=");
        sb.append(latitude);
        sb.append(", longitude=");
        sb.append(longitude);
        sb.append(", label=");
        sb.append(label);
        sb.append(", poiNameNullable=");
        sb.append(poiNameNullable);
        sb.append(")");
        return sb.toString();
    }
}
