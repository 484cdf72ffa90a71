/*
 * Converts between JSON objects and UserScopedAddress for Moshi. The constructor prepares a key
 * table whose positions follow the UserScopedAddress constructor parameters, plus two delegate
 * adapters: one shared by all sixteen String fields and one for the two coordinates. fromJson
 * walks the object's keys and collects each value in a local, then checks that both coordinates
 * were seen before building the address. toJson writes all eighteen keys in a fixed order. Apart
 * from its three final fields, the adapter keeps no state between calls.
 */
package eu.syrelio.api.model.order;

import com.squareup.moshi.JsonDataException;

import org.jetbrains.annotations.Nullable;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import kotlin.collections.SetsKt;

import com.squareup.moshi.internal.Util;

import kotlin.jvm.internal.Intrinsics;

public final class UserScopedAddressJsonAdapter extends JsonAdapter<UserScopedAddress> {
    /**
     * Key table for selectName. The position of each name is the case number in fromJson, so
     * inserting or reordering a name here means renumbering those cases.
     */
    private final JsonReader.Options options;
    private final JsonAdapter<String> nullableStringAdapter;
    private final JsonAdapter<Double> doubleAdapter;

    /**
     * Looks up the delegates once so every fromJson and toJson call reuses them. The
     * checkNotNullExpressionValue calls fail fast with a NullPointerException if a lookup or
     * Options.of returns null.
     */
    public UserScopedAddressJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options readerOptions = JsonReader.Options.of("hausnummer_ecke", "ort_name", "ort_ortname", "ort_plz", "ort_staat", "ort_staat_isoalpha2", "strasse_name", "haltestellen_id", "haltestellen_name", "haltestellenzeit_id", "place_id", "label", "poi_name", "text", "y", "x", "kunde_name", "telefonnummer");
        Intrinsics.checkNotNullExpressionValue(readerOptions, "of(...)");
        this.options = readerOptions;
        JsonAdapter<String> stringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "streetNumber");
        Intrinsics.checkNotNullExpressionValue(stringAdapter, "adapter(...)");
        this.nullableStringAdapter = stringAdapter;
        // Double.TYPE requests the primitive double adapter. Its results are boxed to Double, so
        // fromJson can use null to mean that a coordinate has not been seen yet.
        JsonAdapter<Double> doubleValueAdapter = moshi.adapter(Double.TYPE, SetsKt.emptySet(), "latitude");
        Intrinsics.checkNotNullExpressionValue(doubleValueAdapter, "adapter(...)");
        this.doubleAdapter = doubleValueAdapter;
    }

    /**
     * Reads one JSON object. Keys may come in any order and unknown keys are ignored; when a key
     * repeats, the last value wins because each case simply overwrites its local. String keys that
     * are absent or null leave their field null, while y and x must both be present and non-null.
     */
    @Override
    public UserScopedAddress fromJson(JsonReader reader) throws java.io.IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        // Boxed Doubles start as null so the checks after the loop can tell a missing coordinate
        // from a real 0.0.
        Double latitude = null;
        Double longitude = null;
        String streetNumber = null;
        String localityLong = null;
        String locality = null;
        String zip = null;
        String country = null;
        String countryIso = null;
        String streetName = null;
        String stationId = null;
        String stationName = null;
        String stationScheduleId = null;
        String placeId = null;
        String label = null;
        String poiName = null;
        String text = null;
        String customerName = null;
        String phoneNumber = null;
        while (reader.hasNext()) {
            // selectName returns the position of the key in options, or -1 for a name not in the
            // table.
            switch (reader.selectName(this.options)) {
                // Unknown keys are consumed together with their values, including nested objects
                // or arrays, so the reader stays aligned on the next key.
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    streetNumber = this.nullableStringAdapter.fromJson(reader);
                    break;
                case 1:
                    localityLong = this.nullableStringAdapter.fromJson(reader);
                    break;
                case 2:
                    locality = this.nullableStringAdapter.fromJson(reader);
                    break;
                case 3:
                    zip = this.nullableStringAdapter.fromJson(reader);
                    break;
                case 4:
                    country = this.nullableStringAdapter.fromJson(reader);
                    break;
                case 5:
                    countryIso = this.nullableStringAdapter.fromJson(reader);
                    break;
                case 6:
                    streetName = this.nullableStringAdapter.fromJson(reader);
                    break;
                case 7:
                    stationId = this.nullableStringAdapter.fromJson(reader);
                    break;
                case 8:
                    stationName = this.nullableStringAdapter.fromJson(reader);
                    break;
                case 9:
                    stationScheduleId = this.nullableStringAdapter.fromJson(reader);
                    break;
                case 10:
                    placeId = this.nullableStringAdapter.fromJson(reader);
                    break;
                case 11:
                    label = this.nullableStringAdapter.fromJson(reader);
                    break;
                case 12:
                    poiName = this.nullableStringAdapter.fromJson(reader);
                    break;
                case 13:
                    text = this.nullableStringAdapter.fromJson(reader);
                    break;
                // A JSON null for y is rejected at once with a JsonDataException naming latitude
                // and y, rather than being treated like a missing key.
                case 14:
                    latitude = this.doubleAdapter.fromJson(reader);
                    if (latitude == null) {
                        JsonDataException unexpectedNull = Util.unexpectedNull("latitude", "y", reader);
                        Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(...)");
                        throw unexpectedNull;
                    }
                    break;
                case 15:
                    longitude = this.doubleAdapter.fromJson(reader);
                    if (longitude == null) {
                        JsonDataException unexpectedNull2 = Util.unexpectedNull("longitude", "x", reader);
                        Intrinsics.checkNotNullExpressionValue(unexpectedNull2, "unexpectedNull(...)");
                        throw unexpectedNull2;
                    }
                    break;
                case 16:
                    customerName = this.nullableStringAdapter.fromJson(reader);
                    break;
                case 17:
                    phoneNumber = this.nullableStringAdapter.fromJson(reader);
                    break;
            }
        }
        // endObject runs before the required-field checks, so a missing coordinate is reported
        // only after the whole object has been consumed.
        reader.endObject();
        // Latitude is checked first, so if both y and x are absent the error names latitude and y.
        if (latitude == null) {
            JsonDataException missingProperty = Util.missingProperty("latitude", "y", reader);
            Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(...)");
            throw missingProperty;
        }
        double doubleValue = latitude.doubleValue();
        // Reached only with latitude set, so the address is built once longitude is present too;
        // otherwise the missingProperty error for x is thrown below.
        if (longitude != null) {
            return new UserScopedAddress(streetNumber, localityLong, locality, zip, country, countryIso, streetName, stationId, stationName, stationScheduleId, placeId, label, poiName, text, doubleValue, longitude.doubleValue(), customerName, phoneNumber);
        }
        JsonDataException missingProperty2 = Util.missingProperty("longitude", "x", reader);
        Intrinsics.checkNotNullExpressionValue(missingProperty2, "missingProperty(...)");
        throw missingProperty2;
    }

    /**
     * Writes all eighteen keys in a fixed order, using the same key names fromJson reads. A null
     * address is not written as JSON null; it throws NullPointerException. The message points
     * callers to nullSafe(), which wraps an adapter so null is handled before this method runs.
     */
    @Override
    public void toJson(JsonWriter jsonWriter, @Nullable UserScopedAddress userScopedAddress) throws java.io.IOException {
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        if (userScopedAddress != null) {
            jsonWriter.beginObject();
            jsonWriter.name("hausnummer_ecke");
            this.nullableStringAdapter.toJson(jsonWriter, userScopedAddress.getStreetNumber());
            jsonWriter.name("ort_name");
            this.nullableStringAdapter.toJson(jsonWriter, userScopedAddress.getLocalityLong());
            jsonWriter.name("ort_ortname");
            this.nullableStringAdapter.toJson(jsonWriter, userScopedAddress.getLocality());
            jsonWriter.name("ort_plz");
            this.nullableStringAdapter.toJson(jsonWriter, userScopedAddress.getZip());
            jsonWriter.name("ort_staat");
            this.nullableStringAdapter.toJson(jsonWriter, userScopedAddress.getCountry());
            jsonWriter.name("ort_staat_isoalpha2");
            this.nullableStringAdapter.toJson(jsonWriter, userScopedAddress.getCountryIso());
            jsonWriter.name("strasse_name");
            this.nullableStringAdapter.toJson(jsonWriter, userScopedAddress.getStreetName());
            jsonWriter.name("haltestellen_id");
            this.nullableStringAdapter.toJson(jsonWriter, userScopedAddress.getStationId());
            jsonWriter.name("haltestellen_name");
            this.nullableStringAdapter.toJson(jsonWriter, userScopedAddress.getStationName());
            jsonWriter.name("haltestellenzeit_id");
            this.nullableStringAdapter.toJson(jsonWriter, userScopedAddress.getStationScheduleId());
            jsonWriter.name("place_id");
            this.nullableStringAdapter.toJson(jsonWriter, userScopedAddress.getPlaceId());
            jsonWriter.name("label");
            this.nullableStringAdapter.toJson(jsonWriter, userScopedAddress.getLabel());
            jsonWriter.name("poi_name");
            this.nullableStringAdapter.toJson(jsonWriter, userScopedAddress.getPoiName());
            jsonWriter.name("text");
            this.nullableStringAdapter.toJson(jsonWriter, userScopedAddress.getText());
            // Coordinates are boxed with Double.valueOf because the delegate adapter is typed on
            // Double. y carries latitude and x carries longitude.
            jsonWriter.name("y");
            this.doubleAdapter.toJson(jsonWriter, Double.valueOf(userScopedAddress.getLatitude()));
            jsonWriter.name("x");
            this.doubleAdapter.toJson(jsonWriter, Double.valueOf(userScopedAddress.getLongitude()));
            jsonWriter.name("kunde_name");
            this.nullableStringAdapter.toJson(jsonWriter, userScopedAddress.getCustomerName());
            jsonWriter.name("telefonnummer");
            this.nullableStringAdapter.toJson(jsonWriter, userScopedAddress.getPhoneNumber());
            jsonWriter.endObject();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public String toString() {
        // Capacity 39 is exactly the output length: 21 characters for GeneratedJsonAdapter(, 17
        // for UserScopedAddress and 1 for the closing parenthesis.
        StringBuilder sb = new StringBuilder(39);
        sb.append("GeneratedJsonAdapter(");
        sb.append("UserScopedAddress");
        sb.append(')');
        String result = sb.toString();
        Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).\u2026builderAction).toString()");
        return result;
    }
}
