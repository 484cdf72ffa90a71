/*
 * Holds one address or stop as it is read from and written to JSON. It carries street, locality,
 * postal and country data, station and place identifiers, a free-text label and text, a required
 * coordinate pair, and a contact name and phone number. Values enter only through the constructor
 * or copy and are read back through getters. Instances are compared, hashed and printed across all
 * eighteen fields. UserScopedAddressJsonAdapter builds instances from JSON objects and writes them
 * back, using the same key names declared on the constructor parameters.
 */
package eu.syrelio.api.model.order;

import org.jetbrains.annotations.Nullable;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

/**
 * Marked for Moshi, which pairs this type with UserScopedAddressJsonAdapter. Sixteen of the
 * eighteen fields are nullable Strings, while the two coordinates are primitive doubles that can
 * never be null.
 */
@JsonClass(generateAdapter = true)
public final class UserScopedAddress {
    @Nullable
    private final String streetNumber;
    @Nullable
    private final String localityLong;
    @Nullable
    private final String locality;
    @Nullable
    private final String zip;
    @Nullable
    private final String country;
    @Nullable
    private final String countryIso;
    @Nullable
    private final String streetName;
    @Nullable
    private final String stationId;
    @Nullable
    private final String stationName;
    @Nullable
    private final String stationScheduleId;
    @Nullable
    private final String placeId;
    /**
     * label and text are the only non-final fields, yet within this class only the constructor
     * assigns them.
     */
    @Nullable
    private String label;
    @Nullable
    private final String poiName;
    @Nullable
    private String text;
    /**
     * Latitude comes from JSON key y and longitude from key x (see the constructor), so the
     * payload uses x/y axis naming. Both are stored as raw doubles with no range check, so values
     * outside ±90/±180 are kept as given.
     */
    private final double latitude;
    private final double longitude;
    @Nullable
    private final String customerName;
    @Nullable
    private final String phoneNumber;

    public UserScopedAddress(@Json(name = "hausnummer_ecke") @Nullable String streetNumber, @Json(name = "ort_name") @Nullable String localityLong, @Json(name = "ort_ortname") @Nullable String locality, @Json(name = "ort_plz") @Nullable String zip, @Json(name = "ort_staat") @Nullable String country, @Json(name = "ort_staat_isoalpha2") @Nullable String countryIso, @Json(name = "strasse_name") @Nullable String streetName, @Json(name = "haltestellen_id") @Nullable String stationId, @Json(name = "haltestellen_name") @Nullable String stationName, @Json(name = "haltestellenzeit_id") @Nullable String stationScheduleId, @Json(name = "place_id") @Nullable String placeId, @Json(name = "label") @Nullable String label, @Json(name = "poi_name") @Nullable String poiName, @Json(name = "text") @Nullable String text, @Json(name = "y") double latitude, @Json(name = "x") double longitude, @Json(name = "kunde_name") @Nullable String customerName, @Json(name = "telefonnummer") @Nullable String phoneNumber) {
        this.streetNumber = streetNumber;
        this.localityLong = localityLong;
        this.locality = locality;
        this.zip = zip;
        this.country = country;
        this.countryIso = countryIso;
        this.streetName = streetName;
        this.stationId = stationId;
        this.stationName = stationName;
        this.stationScheduleId = stationScheduleId;
        this.placeId = placeId;
        this.label = label;
        this.poiName = poiName;
        this.text = text;
        this.latitude = latitude;
        this.longitude = longitude;
        this.customerName = customerName;
        this.phoneNumber = phoneNumber;
    }

    @Nullable
    public final String getCountry() {
        return this.country;
    }

    @Nullable
    public final String getCountryIso() {
        return this.countryIso;
    }

    @Nullable
    public final String getCustomerName() {
        return this.customerName;
    }

    @Nullable
    public final String getLabel() {
        return this.label;
    }

    public final double getLatitude() {
        return this.latitude;
    }

    @Nullable
    public final String getLocality() {
        return this.locality;
    }

    @Nullable
    public final String getLocalityLong() {
        return this.localityLong;
    }

    public final double getLongitude() {
        return this.longitude;
    }

    @Nullable
    public final String getPhoneNumber() {
        return this.phoneNumber;
    }

    @Nullable
    public final String getPlaceId() {
        return this.placeId;
    }

    @Nullable
    public final String getPoiName() {
        return this.poiName;
    }

    @Nullable
    public final String getStationId() {
        return this.stationId;
    }

    @Nullable
    public final String getStationName() {
        return this.stationName;
    }

    @Nullable
    public final String getStationScheduleId() {
        return this.stationScheduleId;
    }

    @Nullable
    public final String getStreetName() {
        return this.streetName;
    }

    @Nullable
    public final String getStreetNumber() {
        return this.streetNumber;
    }

    @Nullable
    public final String getText() {
        return this.text;
    }

    @Nullable
    public final String getZip() {
        return this.zip;
    }

    /**
     * Returns a new instance built only from the eighteen arguments; nothing is taken from this
     * object. A caller changing one field must pass every other current value back in, in the
     * constructor's order.
     */
    public final UserScopedAddress copy(@Json(name = "hausnummer_ecke") @Nullable String streetNumber, @Json(name = "ort_name") @Nullable String localityLong, @Json(name = "ort_ortname") @Nullable String locality, @Json(name = "ort_plz") @Nullable String zip, @Json(name = "ort_staat") @Nullable String country, @Json(name = "ort_staat_isoalpha2") @Nullable String countryIso, @Json(name = "strasse_name") @Nullable String streetName, @Json(name = "haltestellen_id") @Nullable String stationId, @Json(name = "haltestellen_name") @Nullable String stationName, @Json(name = "haltestellenzeit_id") @Nullable String stationScheduleId, @Json(name = "place_id") @Nullable String placeId, @Json(name = "label") @Nullable String label, @Json(name = "poi_name") @Nullable String poiName, @Json(name = "text") @Nullable String text, @Json(name = "y") double latitude, @Json(name = "x") double longitude, @Json(name = "kunde_name") @Nullable String customerName, @Json(name = "telefonnummer") @Nullable String phoneNumber) {
        return new UserScopedAddress(streetNumber, localityLong, locality, zip, country, countryIso, streetName, stationId, stationName, stationScheduleId, placeId, label, poiName, text, latitude, longitude, customerName, phoneNumber);
    }

    /**
     * Two addresses are equal only when all eighteen fields match. Strings are compared through
     * Intrinsics.areEqual, which treats two nulls as equal and a null against a value as
     * different; coordinates go through Double.compare. Checks stop at the first mismatch, in
     * declaration order.
     */
    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UserScopedAddress)) {
            return false;
        }
        UserScopedAddress userScopedAddress = (UserScopedAddress) obj;
        if (!Intrinsics.areEqual(this.streetNumber, userScopedAddress.streetNumber)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.localityLong, userScopedAddress.localityLong)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.locality, userScopedAddress.locality)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.zip, userScopedAddress.zip)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.country, userScopedAddress.country)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.countryIso, userScopedAddress.countryIso)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.streetName, userScopedAddress.streetName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.stationId, userScopedAddress.stationId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.stationName, userScopedAddress.stationName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.stationScheduleId, userScopedAddress.stationScheduleId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.placeId, userScopedAddress.placeId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.label, userScopedAddress.label)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.poiName, userScopedAddress.poiName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.text, userScopedAddress.text)) {
            return false;
        }
        // Double.compare differs from == at the edges: NaN equals NaN here, while 0.0 and -0.0
        // count as different. This keeps equals consistent with the Double.hashCode values used in
        // hashCode.
        if (Double.compare(this.latitude, userScopedAddress.latitude) != 0) {
            return false;
        }
        if (Double.compare(this.longitude, userScopedAddress.longitude) != 0) {
            return false;
        }
        if (!Intrinsics.areEqual(this.customerName, userScopedAddress.customerName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.phoneNumber, userScopedAddress.phoneNumber)) {
            return false;
        }
        return true;
    }

    /**
     * Folds every field into one int in the same order equals checks them, multiplying the running
     * total by 31 before each next field; null Strings contribute 0. Example: with every String
     * null except phoneNumber = "a", and both coordinates 0.0, each step yields 0 and the result
     * is 0 + 97 = 97. Overflow simply wraps, as int arithmetic does.
     */
    @Override
    public int hashCode() {
        String streetNumber = this.streetNumber;
        int i = 0;
        int hashCode = (streetNumber == null ? 0 : streetNumber.hashCode()) * 31;
        String localityLong = this.localityLong;
        hashCode = (hashCode + (localityLong == null ? 0 : localityLong.hashCode())) * 31;
        String locality = this.locality;
        hashCode = (hashCode + (locality == null ? 0 : locality.hashCode())) * 31;
        String zip = this.zip;
        hashCode = (hashCode + (zip == null ? 0 : zip.hashCode())) * 31;
        String country = this.country;
        hashCode = (hashCode + (country == null ? 0 : country.hashCode())) * 31;
        String countryIso = this.countryIso;
        hashCode = (hashCode + (countryIso == null ? 0 : countryIso.hashCode())) * 31;
        String streetName = this.streetName;
        hashCode = (hashCode + (streetName == null ? 0 : streetName.hashCode())) * 31;
        String stationId = this.stationId;
        hashCode = (hashCode + (stationId == null ? 0 : stationId.hashCode())) * 31;
        String stationName = this.stationName;
        hashCode = (hashCode + (stationName == null ? 0 : stationName.hashCode())) * 31;
        String stationScheduleId = this.stationScheduleId;
        hashCode = (hashCode + (stationScheduleId == null ? 0 : stationScheduleId.hashCode())) * 31;
        String placeId = this.placeId;
        hashCode = (hashCode + (placeId == null ? 0 : placeId.hashCode())) * 31;
        String label = this.label;
        hashCode = (hashCode + (label == null ? 0 : label.hashCode())) * 31;
        String poiName = this.poiName;
        hashCode = (hashCode + (poiName == null ? 0 : poiName.hashCode())) * 31;
        String text = this.text;
        // text, latitude and longitude are folded in one expression. The trailing * 31 prepares
        // the total for customerName, matching the pattern of the separate lines.
        hashCode = (((hashCode + (text == null ? 0 : text.hashCode())) * 31 + Double.hashCode(this.latitude)) * 31 + Double.hashCode(this.longitude)) * 31;
        String customerName = this.customerName;
        hashCode = (hashCode + (customerName == null ? 0 : customerName.hashCode())) * 31;
        String phoneNumber = this.phoneNumber;
        // phoneNumber is the last field, so its hash is added without a further multiplication; i
        // stays 0 when it is null.
        if (phoneNumber != null) {
            i = phoneNumber.hashCode();
        }
        return hashCode + i;
    }

    /**
     * Prints every field by name, including customerName and phoneNumber, so anything that logs
     * this string records those values too. Null fields print as null.
     */
    @Override
    public String toString() {
        String streetNumber = this.streetNumber;
        String localityLong = this.localityLong;
        String locality = this.locality;
        String zip = this.zip;
        String country = this.country;
        String countryIso = this.countryIso;
        String streetName = this.streetName;
        String stationId = this.stationId;
        String stationName = this.stationName;
        String stationScheduleId = this.stationScheduleId;
        String placeId = this.placeId;
        String label = this.label;
        String poiName = this.poiName;
        String text = this.text;
        double latitude = this.latitude;
        double longitude = this.longitude;
        String customerName = this.customerName;
        String phoneNumber = this.phoneNumber;
        return "UserScopedAddress(streetNumber=" + streetNumber + ", localityLong=" + localityLong + ", locality=" + locality + ", zip=" + zip + ", country=" + country + ", countryIso=" + countryIso + ", streetName=" + streetName + ", stationId=" + stationId + ", stationName=" + stationName + ", stationScheduleId=" + stationScheduleId + ", placeId=" + placeId + ", label=" + label + ", poiName=" + poiName + ", text=" + text + ", latitude=" + latitude + ", longitude=" + longitude + ", customerName=" + customerName + ", phoneNumber=" + phoneNumber + ")";
    }
}
