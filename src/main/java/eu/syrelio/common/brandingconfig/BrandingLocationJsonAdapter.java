/*
 * Reads and writes BrandingLocation as a JSON object with three required members: lat and long as
 * doubles, and zoom as an int. Both values come from delegate adapters that the constructor
 * obtains from Moshi. fromJson gathers the members in any order into nullable locals and skips
 * unknown names. Only after the object closes does it check that each member was present, and then
 * it calls the constructor. toJson always writes the same three names in that fixed order.
 */
package eu.syrelio.common.brandingconfig;

import com.squareup.moshi.JsonDataException;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.Nullable;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import kotlin.collections.SetsKt;

import com.squareup.moshi.internal.Util;

public final class BrandingLocationJsonAdapter extends JsonAdapter<BrandingLocation> {
    /**
     * Serves both lat and long; it is requested for the primitive double type.
     */
    private final JsonAdapter<Double> doubleAdapter;
    private final JsonAdapter<Integer> intAdapter;
    /**
     * The name at index i is handled by case i in fromJson, so this order must match the switch.
     */
    private final JsonReader.Options options;

    public BrandingLocationJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options options0 = JsonReader.Options.of("lat", "long", "zoom");
        Intrinsics.checkNotNullExpressionValue(options0, "of(...)");
        this.options = options0;
        JsonAdapter<Double> jsonAdapter0 = moshi.adapter(Double.TYPE, SetsKt.emptySet(), "latitude");
        Intrinsics.checkNotNullExpressionValue(jsonAdapter0, "adapter(...)");
        this.doubleAdapter = jsonAdapter0;
        JsonAdapter<Integer> jsonAdapter1 = moshi.adapter(Integer.TYPE, SetsKt.emptySet(), "zoom");
        Intrinsics.checkNotNullExpressionValue(jsonAdapter1, "adapter(...)");
        this.intAdapter = jsonAdapter1;
    }

    @Override  // json.JsonAdapter
    public BrandingLocation fromJson(JsonReader reader) throws java.io.IOException {
        // Boxed locals let null mean "not seen yet"; a member read as null never gets stored,
        // because each case throws first.
        Double latitude = null;
        Double longitude = null;
        Integer zoom = null;
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        while(reader.hasNext()) {
            switch(reader.selectName(this.options)) {
                // Names outside the table are skipped with their whole value, so extra keys do not
                // fail the read.
                case -1: {
                    reader.skipName();
                    reader.skipValue();
                    break;
                }
                case 0: {
                    latitude = this.doubleAdapter.fromJson(reader);
                    // An explicit JSON null fails immediately with unexpectedNull, naming both the
                    // property and the JSON key; a repeated key simply overwrites the earlier
                    // value.
                    if(latitude == null) {
                        JsonDataException e = Util.unexpectedNull("latitude", "lat", reader);
                        Intrinsics.checkNotNullExpressionValue(e, "unexpectedNull(...)");
                        throw e;
                    }
                    break;
                }
                case 1: {
                    longitude = this.doubleAdapter.fromJson(reader);
                    if(longitude == null) {
                        JsonDataException e1 = Util.unexpectedNull("longitude", "long", reader);
                        Intrinsics.checkNotNullExpressionValue(e1, "unexpectedNull(...)");
                        throw e1;
                    }
                    break;
                }
                case 2: {
                    zoom = this.intAdapter.fromJson(reader);
                    if(zoom == null) {
                        JsonDataException e2 = Util.unexpectedNull("zoom", "zoom", reader);
                        Intrinsics.checkNotNullExpressionValue(e2, "unexpectedNull(...)");
                        throw e2;
                    }
                    break;
                }
            }
        }
        reader.endObject();
        // Presence is checked in the order lat, long, zoom, so only the first missing member is
        // reported. Example: {"lat":1.5,"long":2.5} passes the first two checks and fails with
        // missingProperty for zoom.
        if(latitude == null) {
            JsonDataException e3 = Util.missingProperty("latitude", "lat", reader);
            Intrinsics.checkNotNullExpressionValue(e3, "missingProperty(...)");
            throw e3;
        }
        // Each value is unboxed right after its check, so the constructor receives primitives.
        double v = latitude.doubleValue();
        if(longitude == null) {
            JsonDataException e4 = Util.missingProperty("longitude", "long", reader);
            Intrinsics.checkNotNullExpressionValue(e4, "missingProperty(...)");
            throw e4;
        }
        double v1 = longitude.doubleValue();
        if(zoom == null) {
            JsonDataException e5 = Util.missingProperty("zoom", "zoom", reader);
            Intrinsics.checkNotNullExpressionValue(e5, "missingProperty(...)");
            throw e5;
        }
        return new BrandingLocation(v, v1, zoom.intValue());
    }

    @Override  // json.JsonAdapter
    public void toJson(JsonWriter writer, @Nullable BrandingLocation value_) throws java.io.IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null location is refused instead of being written as JSON null; the nullSafe() wrapper
        // is needed for that.
        if(value_ == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        // All three members are always written, through the same primitive adapters that read
        // them.
        writer.beginObject();
        writer.name("lat");
        this.doubleAdapter.toJson(writer, value_.getLatitude());
        writer.name("long");
        this.doubleAdapter.toJson(writer, value_.getLongitude());
        writer.name("zoom");
        this.intAdapter.toJson(writer, value_.getZoom());
        writer.endObject();
    }

    @Override
    public String toString() {
        // Names the target type, so printing the adapter shows which class it handles.
        String s = "GeneratedJsonAdapter(" + "BrandingLocation" + ')';
        Intrinsics.checkNotNullExpressionValue(s, "StringBuilder(capacity).…builderAction).toString()");
        return s;
    }
}
