/*
 * Converts Address to and from a JSON object with seventeen keys, all strings except the numbers y
 * and x and the string list substitute_place_ids. Three delegate adapters from Moshi handle
 * strings, doubles and string lists. fromJson gathers values in locals, requires y and x, and then
 * builds the Address in one of two ways: through its plain constructor, or, when
 * substitute_place_ids was absent, through a reflective constructor that takes a bitmask of
 * parameters to default. That reflective constructor is looked up once and cached in
 * constructorRef, and toJson writes every key in the same order as the options list.
 */
package eu.syrelio.api.model.order;

import com.squareup.moshi.JsonDataException;

import org.jetbrains.annotations.Nullable;

import java.lang.reflect.Constructor;
import java.util.List;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import kotlin.collections.SetsKt;

import com.squareup.moshi.internal.Util;

import kotlin.jvm.internal.Intrinsics;

public final class AddressJsonAdapter extends JsonAdapter<Address> {
    /**
     * Key names in constructor order; selectName returns each key's index here, and the switch in
     * fromJson maps that index to a local.
     */
    private final JsonReader.Options options;

    private final JsonAdapter<String> nullableStringAdapter;

    private final JsonAdapter<Double> doubleAdapter;

    private final JsonAdapter<List<String>> nullableListOfStringAdapter;

    /**
     * Null until the first fromJson call that needs defaults. It is volatile so a constructor
     * found by one thread is seen by others, and a race at worst repeats the lookup.
     */
    @Nullable
    private volatile Constructor<Address> constructorRef;

    public AddressJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options of = JsonReader.Options.of("hausnummer_ecke", "ort_name", "ort_ortname", "ort_plz", "ort_staat", "ort_staat_isoalpha2", "strasse_name", "haltestellen_id", "haltestellen_name", "haltestellenzeit_id", "place_id", "label", "text", "y", "x", "poi_name", "substitute_place_ids");
        Intrinsics.checkNotNullExpressionValue(of, "of(...)");
        this.options = of;
        // The third argument only labels the lookup in error messages; this one String adapter
        // serves all fourteen string keys.
        JsonAdapter<String> adapter = moshi.adapter(String.class, SetsKt.emptySet(), "streetNumber");
        Intrinsics.checkNotNullExpressionValue(adapter, "adapter(...)");
        this.nullableStringAdapter = adapter;
        JsonAdapter<Double> adapter2 = moshi.adapter(double.class, SetsKt.emptySet(), "latitude");
        Intrinsics.checkNotNullExpressionValue(adapter2, "adapter(...)");
        this.doubleAdapter = adapter2;
        JsonAdapter<List<String>> adapter3 = moshi.adapter(Types.newParameterizedType(List.class, String.class), SetsKt.emptySet(), "substitutePlaceIds");
        Intrinsics.checkNotNullExpressionValue(adapter3, "adapter(...)");
        this.nullableListOfStringAdapter = adapter3;
    }

    @Override
    public Address fromJson(JsonReader reader) throws java.io.IOException {
        try {
            Intrinsics.checkNotNullParameter(reader, "reader");
            reader.beginObject();
            String streetNumber = null;
            String localityLong = null;
            String localityShort = null;
            String zipCode = null;
            String cityCountry = null;
            String cityCountryIso = null;
            String streetName = null;
            String stationId = null;
            String stationName = null;
            String placeId = null;
            String placeName = null;
            String searchName = null;
            String poiName = null;
            Double lat = null;
            Double lon = null;
            String type = null;
            List<String> aliasIds = null;
            // Every bit starts set, and a set bit tells the reflective constructor to use that
            // parameter's default. Only bit 16, for substitute_place_ids, is ever cleared in this
            // method.
            int mask = -1;
            while (reader.hasNext()) {
                switch (reader.selectName(options)) {
                    // Keys not in options are skipped together with their value; a repeated known
                    // key overwrites the earlier one.
                    case -1:
                        reader.skipName();
                        reader.skipValue();
                        continue;
                    case 0:
                        streetNumber = nullableStringAdapter.fromJson(reader);
                        continue;
                    case 1:
                        localityLong = nullableStringAdapter.fromJson(reader);
                        continue;
                    case 2:
                        localityShort = nullableStringAdapter.fromJson(reader);
                        continue;
                    case 3:
                        zipCode = nullableStringAdapter.fromJson(reader);
                        continue;
                    case 4:
                        cityCountry = nullableStringAdapter.fromJson(reader);
                        continue;
                    case 5:
                        cityCountryIso = nullableStringAdapter.fromJson(reader);
                        continue;
                    case 6:
                        streetName = nullableStringAdapter.fromJson(reader);
                        continue;
                    case 7:
                        stationId = nullableStringAdapter.fromJson(reader);
                        continue;
                    case 8:
                        stationName = nullableStringAdapter.fromJson(reader);
                        continue;
                    case 9:
                        placeId = nullableStringAdapter.fromJson(reader);
                        continue;
                    case 10:
                        placeName = nullableStringAdapter.fromJson(reader);
                        continue;
                    case 11:
                        searchName = nullableStringAdapter.fromJson(reader);
                        continue;
                    case 12:
                        // Index 12 is the text key. Whatever a local is called, its value lands at
                        // the constructor position it is passed to, so options, these cases, args
                        // and toJson must stay aligned.
                        type = nullableStringAdapter.fromJson(reader);
                        continue;
                    case 13:
                        lat = doubleAdapter.fromJson(reader);
                        // A present but null y fails here with an unexpected-null error; an absent
                        // y is caught after the loop as a missing property.
                        if (lat == null) {
                            JsonDataException exception = Util.unexpectedNull("latitude", "y", reader);
                            Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(...)");
                            throw exception;
                        }
                        continue;
                    case 14:
                        lon = doubleAdapter.fromJson(reader);
                        if (lon == null) {
                            JsonDataException exception = Util.unexpectedNull("longitude", "x", reader);
                            Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(...)");
                            throw exception;
                        }
                        continue;
                    case 15:
                        poiName = nullableStringAdapter.fromJson(reader);
                        continue;
                    case 16:
                        // Reading the key clears the bit even when its value is null, so an
                        // explicit null list is kept as null rather than replaced by the default.
                        aliasIds = nullableListOfStringAdapter.fromJson(reader);
                        // Clear bit 16: substitute_place_ids was present
                        mask &= 0xFFFEFFFF;
                        continue;
                }
            }
            reader.endObject();
            // Example: with substitute_place_ids present, mask is -1 & 0xFFFEFFFF = 0xFFFEFFFF,
            // which as an int is -65537, so no default is needed and the plain constructor runs.
            // Without the key, mask stays -1 and the reflective path runs.
            if (mask == -65537) {
                // Every defaulted property was read, so the primary constructor is enough
                Object companion = Address.Companion;
                // y and x have no default, so their absence fails on both paths before any Address
                // is built.
                if (lat == null) {
                    JsonDataException exception = Util.missingProperty("latitude", "y", reader);
                    Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(...)");
                    throw exception;
                }
                double latDouble = lat.doubleValue();
                if (lon == null) {
                    JsonDataException exception = Util.missingProperty("longitude", "x", reader);
                    Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(...)");
                    throw exception;
                }
                double lonDouble = lon.doubleValue();
                // Argument order must match Address's primary constructor parameters, in the same
                // order as the reflective parameterTypes list.
                Address address = new Address(streetNumber, localityLong, localityShort, zipCode, cityCountry, cityCountryIso, streetName, stationId, stationName, placeId, placeName, searchName, type, latDouble, lonDouble, poiName, aliasIds);
                return address;
            }
            // Synthetic constructor that applies defaults for the bits still set in the mask
            Constructor<Address> constructor = this.constructorRef;
            if (constructor == null) {
                // The seventeen property types in constructor order, then the int mask and Moshi's
                // default-constructor marker. getDeclaredConstructor throws NoSuchMethodException
                // if Address declares no such constructor, and the catch below rethrows it.
                Class[] parameterTypes = {String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, double.class, double.class, String.class, List.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER};
                constructor = Address.class.getDeclaredConstructor(parameterTypes);
                this.constructorRef = constructor;
                Intrinsics.checkNotNullExpressionValue(constructor, "also(...)");
            }
            // Nineteen slots: seventeen values, the mask at 17 and the marker at 18. Slots 13 and
            // 14 hold boxed doubles, which reflection unboxes for the double parameters.
            Object[] args = new Object[19];
            args[0] = streetNumber;
            args[1] = localityLong;
            args[2] = localityShort;
            args[3] = zipCode;
            args[4] = cityCountry;
            args[5] = cityCountryIso;
            args[6] = streetName;
            args[7] = stationId;
            args[8] = stationName;
            args[9] = placeId;
            args[10] = placeName;
            args[11] = searchName;
            args[12] = type;
            // Checked again here because the plain-constructor branch above, which had its own
            // check, was skipped.
            if (lat != null)
                args[13] = lat.doubleValue();
            else {
                JsonDataException exception = Util.missingProperty("latitude", "y", reader);
                Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(...)");
                throw exception;
            }
            if (lon != null)
                args[14] = lon.doubleValue();
            else {
                JsonDataException exception = Util.missingProperty("longitude", "x", reader);
                Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(...)");
                throw exception;
            }
            args[15] = poiName;
            args[16] = aliasIds;
            // The mask is -1 here, so bit 16 asks the constructor to use substitute_place_ids'
            // default instead of the null in slot 16.
            args[17] = mask;
            // The marker parameter only sets this constructor's signature apart and is passed as
            // null.
            args[18] = null;
            // newInstance wraps any exception thrown by the constructor in
            // InvocationTargetException, which the catch below rethrows as is.
            Address address = constructor.newInstance(args);
            Intrinsics.checkNotNullExpressionValue(address, "newInstance(...)");
            return address;
        } catch (
                Throwable throwable) {
            // Every throwable, checked or not, leaves unchanged through sneakyThrow, so callers
            // can receive reflection exceptions although fromJson declares only IOException.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public void toJson(JsonWriter writer, @Nullable Address value) throws java.io.IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null Address is refused with NullPointerException; wrapping the adapter with
        // nullSafe() writes it as JSON null instead.
        if (value == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.beginObject();
        writer.name("hausnummer_ecke");
        nullableStringAdapter.toJson(writer, value.getStreetNumber());
        writer.name("ort_name");
        nullableStringAdapter.toJson(writer, value.getLocalityLong());
        writer.name("ort_ortname");
        nullableStringAdapter.toJson(writer, value.getLocality());
        writer.name("ort_plz");
        nullableStringAdapter.toJson(writer, value.getZip());
        writer.name("ort_staat");
        nullableStringAdapter.toJson(writer, value.getCountry());
        writer.name("ort_staat_isoalpha2");
        nullableStringAdapter.toJson(writer, value.getCountryIso());
        writer.name("strasse_name");
        nullableStringAdapter.toJson(writer, value.getStreetName());
        writer.name("haltestellen_id");
        nullableStringAdapter.toJson(writer, value.getStationId());
        writer.name("haltestellen_name");
        nullableStringAdapter.toJson(writer, value.getStationName());
        writer.name("haltestellenzeit_id");
        nullableStringAdapter.toJson(writer, value.getStationScheduleId());
        writer.name("place_id");
        nullableStringAdapter.toJson(writer, value.getPlaceId());
        writer.name("label");
        nullableStringAdapter.toJson(writer, value.getLabel());
        writer.name("text");
        nullableStringAdapter.toJson(writer, value.getText());
        // y carries latitude and x longitude, matching reader cases 13 and 14.
        writer.name("y");
        doubleAdapter.toJson(writer, value.getLatitude());
        writer.name("x");
        doubleAdapter.toJson(writer, value.getLongitude());
        writer.name("poi_name");
        nullableStringAdapter.toJson(writer, value.getPoiName());
        writer.name("substitute_place_ids");
        nullableListOfStringAdapter.toJson(writer, value.getSubstitutePlaceIds());
        writer.endObject();
    }

    @Override
    public String toString() {
        // Capacity 29 is the exact length of GeneratedJsonAdapter(Address): 21 + 7 + 1 characters.
        StringBuilder sb = new StringBuilder(29);
        sb.append("GeneratedJsonAdapter(").append("Address").append(')');
        String result = sb.toString();
        Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).\u2026builderAction).toString()");
        return result;
    }

    // Rethrows checked reflection exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown with its real
        // type and no RuntimeException is ever returned; the return type only lets the call sit in
        // a throw statement.
        throw (T) thrown;
    }
}
