/*
 * Converts Geometry to and from a JSON object whose only known key is location, handing the nested
 * value to a Location adapter that is resolved once from Moshi. fromJson skips any other key and
 * throws if location is absent or null; toJson writes exactly that one key.
 */
package eu.syrelio.maps.api;

import com.squareup.moshi.JsonDataException;

import com.squareup.moshi.internal.Util;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.Nullable;

import kotlin.collections.SetsKt;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

public final class GeometryJsonAdapter extends JsonAdapter<Geometry> {

    private final JsonReader.Options options;
    private final JsonAdapter<Location> locationAdapter;

    public GeometryJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options of = JsonReader.Options.of("location");
        Intrinsics.checkNotNullExpressionValue(of, "of(...)");
        this.options = of;
        // The Location adapter comes from Moshi's registry, so how a location is parsed is decided
        // there, not here.
        JsonAdapter<Location> adapter = moshi.adapter(Location.class, SetsKt.emptySet(), "location");
        Intrinsics.checkNotNullExpressionValue(adapter, "adapter(...)");
        this.locationAdapter = adapter;
    }

    @Override
    public Geometry fromJson(JsonReader reader) throws java.io.IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        Location location = null;
        while (reader.hasNext()) {
            int selectName = reader.selectName(this.options);
            if (selectName != -1) {
                // When the key matches, the assignment and the null test happen in one condition:
                // a null from the Location adapter throws immediately, and otherwise location
                // keeps the parsed value.
                if (selectName == 0 && (location = this.locationAdapter.fromJson(reader)) == null) {
                    JsonDataException unexpectedNull = Util.unexpectedNull("location", "location", reader);
                    Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(...)");
                    throw unexpectedNull;
                }
            } else {
                reader.skipName();
                reader.skipValue();
            }
        }
        reader.endObject();
        // A document without a location key reaches this point with location still null and fails
        // with a missing-property error instead.
        if (location != null) {
            return new Geometry(location);
        }
        JsonDataException missingProperty = Util.missingProperty("location", "location", reader);
        Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(...)");
        throw missingProperty;
    }

    @Override
    public void toJson(JsonWriter writer, @Nullable Geometry value_) throws java.io.IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null value is rejected instead of being written as a JSON null; wrap the adapter with
        // nullSafe to write nullable values.
        if (value_ == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.beginObject();
        writer.name("location");
        this.locationAdapter.toJson(writer, value_.getLocation());
        writer.endObject();
    }

    public String toString() {
        // Capacity 30 is 21 for the prefix, 8 for Geometry and 1 for the closing parenthesis.
        StringBuilder sb = new StringBuilder(30);
        sb.append("GeneratedJsonAdapter(").append("Geometry").append(')');
        String sb2 = sb.toString();
        Intrinsics.checkNotNullExpressionValue(sb2, "StringBuilder(capacity).…builderAction).toString()");
        return sb2;
    }
}
