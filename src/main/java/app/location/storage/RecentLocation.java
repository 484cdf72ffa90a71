/*
 * Holds one recent location as read, with immutable address and coordinate fields and a single
 * mutable bookmark set after construction. Getters mostly return fields as stored; getPoiName,
 * getStreetLine and getLocalityLine derive display text and never return null.
 */
package app.location.storage;

import java.util.Date;

import org.jetbrains.annotations.Nullable;

/**
 * A recently used location as the recents query reads it, with its bookmark when it has one.
 */
public final class RecentLocation {
    /**
     * Read only by toString; no getter exposes it.
     */
    private final long id;
    private final String countryCode;
    private final String city;
    private final String zip;
    private final String street;
    private final String streetNumber;
    private final String country;
    private final double latitude;
    private final double longitude;
    private final String label;
    /**
     * May be null and has no getter, so it is seen only in toString, as lastAccess.
     */
    @Nullable
    private final Date timestamp;
    @Nullable
    private final String poiName;
    /**
     * The only non-final field: null until setBookmark is called, and it may be set back to null.
     */
    @Nullable
    private FavoriteLocationEntity bookmark;

    public RecentLocation(long id, String countryCode, String city, String zip, String street, String streetNumber, String country, double latitude, double longitude, String label, @Nullable Date timestamp, @Nullable String poiName) {
        this.id = id;
        this.countryCode = countryCode;
        this.city = city;
        this.zip = zip;
        this.street = street;
        this.streetNumber = streetNumber;
        this.country = country;
        this.latitude = latitude;
        this.longitude = longitude;
        this.label = label;
        this.timestamp = timestamp;
        this.poiName = poiName;
    }

    public final void setBookmark(@Nullable FavoriteLocationEntity bookmark) {
        this.bookmark = bookmark;
    }

    /**
     * Returns what setBookmark last stored, or null if nothing was set.
     */
    @Nullable
    public final FavoriteLocationEntity getFavorite() {
        return this.bookmark;
    }

    public final String getLabel() {
        return this.label;
    }

    public final String getPoiName() {
        // Null becomes an empty string, so callers need no null check.
        return this.poiName == null ? "" : this.poiName;
    }

    public final String getZip() {
        return this.zip;
    }

    /**
     * Returns the street field; getStreetLine adds the number.
     */
    public final String getStreetName() {
        return this.street;
    }

    public final String getStreetNumber() {
        return this.streetNumber;
    }

    public final double getLatitude() {
        return this.latitude;
    }

    public final double getLongitude() {
        return this.longitude;
    }

    /**
     * Returns countryCode; getCountry returns the separate country field.
     */
    public final String getCountryIso() {
        return this.countryCode;
    }

    public final String getCountry() {
        return this.country;
    }

    /**
     * Returns the city field.
     */
    public final String getLocality() {
        return this.city;
    }

    /**
     * Street and number, e.g. "Main Street 5"; blank parts are left out.
     */
    public final String getStreetLine() {
        return join(this.street, this.streetNumber);
    }

    /**
     * Zip and city, e.g. "10115 Berlin"; blank parts are left out.
     */
    public final String getLocalityLine() {
        return join(this.zip, this.city);
    }

    /**
     * Trims both parts and treats null as empty, e.g. ("10115", " Berlin ") gives "10115 Berlin",
     * (null, "Berlin") gives "Berlin", and two blanks give "".
     */
    private static String join(@Nullable String first, @Nullable String second) {
        String a = first == null ? "" : first.trim();
        String b = second == null ? "" : second.trim();
        return a.isEmpty() ? b : b.isEmpty() ? a : a + " " + b;
    }

    @Override
    public String toString() {
        // Leaves out countryCode, the coordinates and the bookmark, and prints poiName as stored,
        // so a null one shows as "null".
        return "RecentLocation(id=" + this.id + ", label=" + this.label + ", poiName=" + this.poiName + ", street=" + this.street + ", streetNumber=" + this.streetNumber + ", zip=" + this.zip + ", city=" + this.city + ", country=" + this.country + ", lastAccess=" + this.timestamp + ")";
    }
}
