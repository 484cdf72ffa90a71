/*
 * Maps a JSON object with numeric `lat` and `lng` members to and from a `Location` holding two
 * doubles. A single adapter for primitive `double` serves both members, since they share a type
 * and carry no qualifiers. `fromJson` reads the members in any order into boxed locals, so null
 * can mean "not seen yet". It skips unknown names and throws a `JsonDataException` when either
 * member is null or absent. Only then does it unbox the values and construct the result. `toJson`
 * writes `lat` then `lng`.
 */
package eu.syrelio.maps.api;

import com.squareup.moshi.JsonDataException;

import org.jetbrains.annotations.Nullable;

import java.util.Objects;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonReader.Options;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import kotlin.collections.SetsKt;

import com.squareup.moshi.internal.Util;

import kotlin.jvm.internal.Intrinsics;

public final class LocationJsonAdapter extends JsonAdapter<Location> {

    private final Options options;

    private final JsonAdapter<Double> doubleAdapter;

    public LocationJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");

        // Index 0 maps to `lat` and index 1 to `lng` in the switch below.
        Options of = Options.of("lat", "lng");
        Intrinsics.checkNotNullExpressionValue(of, "of(...)");
        this.options = of;

        // The "lat" argument is only the member name Moshi passes to adapter lookup; the same
        // adapter also reads `lng`.
        JsonAdapter<Double> adapter = moshi.adapter(Double.TYPE, SetsKt.emptySet(), "lat");
        Intrinsics.checkNotNullExpressionValue(adapter, "adapter(...)");
        this.doubleAdapter = adapter;
    }

    @Override
    public Location fromJson(JsonReader reader) throws java.io.IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");

        reader.beginObject();
        Double lat = null;
        Double lng = null;
        while (reader.hasNext()) {
            // Unknown members are skipped; if `lat` or `lng` repeats, the later value replaces the
            // earlier one.
            switch (reader.selectName(options)) {
                case -1 -> {
                    reader.skipName();
                    reader.skipValue();
                }
                case 0 -> {
                    lat = doubleAdapter.fromJson(reader);
                    // The boxed result is checked so that a null from the adapter becomes a
                    // `JsonDataException` naming the member, instead of failing later on unboxing.
                    if (lat == null) {
                        JsonDataException unexpectedNull = Util.unexpectedNull("lat", "lat", reader);
                        Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(...)");
                        throw unexpectedNull;
                    }
                }
                case 1 -> {
                    lng = doubleAdapter.fromJson(reader);
                    if (lng == null) {
                        JsonDataException unexpectedNull = Util.unexpectedNull("lng", "lng", reader);
                        Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(...)");
                        throw unexpectedNull;
                    }
                }
            }
        }
        reader.endObject();
        // `lat` is checked before `lng`, so an object missing both reports `lat`; unboxing waits
        // until after each check.
        if (lat == null) {
            JsonDataException missingProperty = Util.missingProperty("lat", "lat", reader);
            Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(...)");
            throw missingProperty;
        }

        double lat2 = lat;
        if (lng == null) {
            JsonDataException missingProperty = Util.missingProperty("lng", "lng", reader);
            Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(...)");
            throw missingProperty;
        }

        double lng2 = lng;
        return new Location(lat2, lng2);
    }

    @Override
    public void toJson(JsonWriter writer, @Nullable Location value_) throws java.io.IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null `Location` is rejected here rather than written as JSON null.
        Objects.requireNonNull(value_, "value_ was null! Wrap in .nullSafe() to write nullable values.");

        writer.beginObject();
        writer.name("lat");
        doubleAdapter.toJson(writer, value_.getLat());
        writer.name("lng");
        doubleAdapter.toJson(writer, value_.getLng());
        writer.endObject();
    }

    @Override
    public String toString() {
        StringBuilder withField = new StringBuilder(30).append("GeneratedJsonAdapter(").append("Location").append(')');
        StringBuilder append0 = withField;

        String builderAction = append0.toString();
        Intrinsics.checkNotNullExpressionValue(builderAction, "StringBuilder(capacity).…builderAction).toString()");

        return builderAction;
    }
}
