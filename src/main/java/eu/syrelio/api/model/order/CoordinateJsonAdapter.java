/*
 * Converts Coordinate to and from a JSON object in which the key "y" carries the latitude and "x"
 * carries the longitude, both required numbers. fromJson reads the keys in any order into boxed
 * Double locals, where null means "not seen yet". After the object closes it unboxes them into the
 * two-argument constructor. toJson writes "y" then "x" through the same double adapter and rejects
 * a null coordinate.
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

public final class CoordinateJsonAdapter extends JsonAdapter<Coordinate> {
    private final JsonReader.Options options;
    private final JsonAdapter<Double> doubleAdapter;

    public CoordinateJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // Index 0 maps to latitude and index 1 to longitude. The table lists "y" before "x", and
        // fromJson's branches follow that order.
        JsonReader.Options of = JsonReader.Options.of("y", "x");
        Intrinsics.checkNotNullExpressionValue(of, "of(...)");
        this.options = of;
        // Requested for the primitive double type. The one adapter reads and writes both values.
        JsonAdapter adapter = moshi.adapter(Double.TYPE, SetsKt.emptySet(), "latitude");
        Intrinsics.checkNotNullExpressionValue(adapter, "adapter(...)");
        this.doubleAdapter = adapter;
    }

    @Override
    public Coordinate fromJson(JsonReader jsonReader) throws java.io.IOException {
        Intrinsics.checkNotNullParameter(jsonReader, "reader");
        jsonReader.beginObject();
        // These stay boxed so that null can mean the key never appeared. For example {"y":52.5}
        // leaves longitude null and ends in a missing-property error naming "x".
        Double latitude = null;
        Double longitude = null;
        while (jsonReader.hasNext()) {
            int selectName = jsonReader.selectName(this.options);
            if (selectName != -1) {
                if (selectName != 0) {
                    // A key that appears twice simply overwrites its earlier value.
                    if (selectName == 1 && (longitude = this.doubleAdapter.fromJson(jsonReader)) == null) {
                        JsonDataException unexpectedNull = Util.unexpectedNull("longitude", "x", jsonReader);
                        Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(...)");
                        throw unexpectedNull;
                    }
                } else if ((latitude = this.doubleAdapter.fromJson(jsonReader)) == null) {
                    JsonDataException unexpectedNull = Util.unexpectedNull("latitude", "y", jsonReader);
                    Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(...)");
                    throw unexpectedNull;
                }
            } else {
                // Unknown keys such as "z" are skipped with their value and do not affect the
                // result.
                jsonReader.skipName();
                jsonReader.skipValue();
            }
        }
        jsonReader.endObject();
        // Latitude is checked first, so an empty object is reported as missing "y", not "x".
        if (latitude == null) {
            JsonDataException missingProperty = Util.missingProperty("latitude", "y", jsonReader);
            Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(...)");
            throw missingProperty;
        }
        // Unboxing is safe only after the null check above.
        double doubleValue = latitude.doubleValue();
        if (longitude != null) {
            return new Coordinate(doubleValue, longitude.doubleValue());
        }
        JsonDataException missingProperty = Util.missingProperty("longitude", "x", jsonReader);
        Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(...)");
        throw missingProperty;
    }

    @Override
    public void toJson(JsonWriter jsonWriter, @Nullable Coordinate coordinate) throws java.io.IOException {
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        if (coordinate != null) {
            jsonWriter.beginObject();
            jsonWriter.name("y");
            this.doubleAdapter.toJson(jsonWriter, coordinate.getLatitude());
            jsonWriter.name("x");
            this.doubleAdapter.toJson(jsonWriter, coordinate.getLongitude());
            jsonWriter.endObject();
            return;
        }
        // A null coordinate is refused rather than written as a JSON null.
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(32);
        sb.append("GeneratedJsonAdapter(");
        sb.append("Coordinate");
        sb.append(')');
        String result = sb.toString();
        Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).\u2026builderAction).toString()");
        return result;
    }
}
