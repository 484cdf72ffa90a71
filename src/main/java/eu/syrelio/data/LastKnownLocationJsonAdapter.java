/*
 * Converts LastKnownLocation to and from a JSON object with the keys latitude, longitude and
 * accuracyRadiusMeters. The constructor prepares the key options and two child adapters: one
 * double adapter shared by both coordinates and one float adapter for the radius. fromJson
 * collects each field into a boxed local, where null means not yet seen, and builds the object
 * only once all three are present. toJson writes the three keys in the same fixed order.
 */
package eu.syrelio.data;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import java.io.IOException;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.Nullable;

public final class LastKnownLocationJsonAdapter extends JsonAdapter<LastKnownLocation> {
    private final JsonReader.Options options;
    /**
     * Shared by latitude and longitude because both are doubles.
     */
    private final JsonAdapter<Double> doubleAdapter;
    private final JsonAdapter<Float> floatAdapter;

    public LastKnownLocationJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // The index order here is 0 for latitude, 1 for longitude and 2 for accuracyRadiusMeters,
        // and the branches in fromJson follow it.
        JsonReader.Options selectOptions = JsonReader.Options.of("latitude", "longitude", "accuracyRadiusMeters");

        Intrinsics.checkNotNullExpressionValue(selectOptions, "of(...)");
        options = selectOptions;

        JsonAdapter adapterForDouble = moshi.adapter(double.class, SetsKt.emptySet(), "latitude");
        Intrinsics.checkNotNullExpressionValue(adapterForDouble, "adapter(...)");
        doubleAdapter = adapterForDouble;

        JsonAdapter adapterForFloat = moshi.adapter(float.class, SetsKt.emptySet(), "accuracyRadiusMeters");
        Intrinsics.checkNotNullExpressionValue(adapterForFloat, "adapter(...)");
        floatAdapter = adapterForFloat;
    }

    @Override
    public LastKnownLocation fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();

        // Boxed types let null stand for a key not yet read, which the checks after the loop rely
        // on.
        Double latitude = null;
        Double longitude = null;
        Float accuracyRadiusMeters = null;

        while (reader.hasNext()) {
            // Any unknown key yields -1 and is skipped along with its value; a key seen twice
            // keeps its last value.
            int i = reader.selectName(options);
            if (i != -1) {
                if (i != 0) {
                    if (i != 1) {
                        if (i != 2) {
                            continue;
                        }

                        accuracyRadiusMeters = floatAdapter.fromJson(reader);
                        // A JSON null for a key that is present fails right away with
                        // unexpectedNull, which is a different error from missingProperty for an
                        // absent key.
                        if (accuracyRadiusMeters == null) {
                            JsonDataException failure = Util.unexpectedNull("accuracyRadiusMeters", "accuracyRadiusMeters", reader);
                            Intrinsics.checkNotNullExpressionValue(failure, "unexpectedNull(...)");
                            throw failure;
                        }
                    } else {
                        longitude = doubleAdapter.fromJson(reader);
                        if (longitude == null) {
                            JsonDataException failure = Util.unexpectedNull("longitude", "longitude", reader);
                            Intrinsics.checkNotNullExpressionValue(failure, "unexpectedNull(...)");
                            throw failure;
                        }
                    }
                } else {
                    latitude = doubleAdapter.fromJson(reader);
                    if (latitude == null) {
                        JsonDataException failure = Util.unexpectedNull("latitude", "latitude", reader);
                        Intrinsics.checkNotNullExpressionValue(failure, "unexpectedNull(...)");
                        throw failure;
                    }
                }
            } else {
                reader.skipName();
                reader.skipValue();
            }
        }

        reader.endObject();
        // Missing fields are checked in the order latitude, longitude, accuracyRadiusMeters, so an
        // empty object {} reports latitude as missing first.
        if (latitude == null) {
            JsonDataException failure = Util.missingProperty("latitude", "latitude", reader);
            Intrinsics.checkNotNullExpressionValue(failure, "missingProperty(...)");
            throw failure;
        } else {
            double latitudeValue = latitude.doubleValue();
            if (longitude == null) {
                JsonDataException failure = Util.missingProperty("longitude", "longitude", reader);
                Intrinsics.checkNotNullExpressionValue(failure, "missingProperty(...)");
                throw failure;
            } else {
                double longitudeValue = longitude.doubleValue();
                if (accuracyRadiusMeters == null) {
                    JsonDataException failure = Util.missingProperty("accuracyRadiusMeters", "accuracyRadiusMeters", reader);
                    Intrinsics.checkNotNullExpressionValue(failure, "missingProperty(...)");
                    throw failure;
                } else {
                    // Each value is unboxed only after its null check has passed.
                    float accuracyValue = accuracyRadiusMeters.floatValue();
                    return new LastKnownLocation(latitudeValue, longitudeValue, accuracyValue);
                }
            }
        }
    }

    @Override
    public void toJson(JsonWriter writer, @Nullable LastKnownLocation value_) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // Null values throw; wrap this adapter with nullSafe() to write JSON null instead.
        if (value_ == null) throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        writer.name("latitude");
        // The primitive getters are boxed to Double and Float to fit the child adapters' types.
        doubleAdapter.toJson(writer, value_.getLatitude());
        writer.name("longitude");
        doubleAdapter.toJson(writer, value_.getLongitude());
        writer.name("accuracyRadiusMeters");
        floatAdapter.toJson(writer, value_.getAccuracyRadiusMeters());
        writer.endObject();
    }

    @Override
    public String toString() {
        // Capacity 39 matches the result exactly: 21 characters for "GeneratedJsonAdapter(", 17
        // for "LastKnownLocation" and 1 for the parenthesis.
        StringBuilder sb = new StringBuilder(39);
        sb.append("GeneratedJsonAdapter(").append("LastKnownLocation").append(')');
        String result = sb.toString();
        Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).…builderAction).toString()");
        return result;
    }
}
