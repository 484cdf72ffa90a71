/*
 * Moshi adapter for StationAddressInputOptions. fromJson reads one object against a two-key
 * options table, requires a non-null "moeglich", treats "text" as optional and skips any other
 * key. The flag is held as a boxed Boolean while reading, so an absent key can be told apart from
 * false. toJson writes both keys in a fixed order.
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

public final class StationAddressInputOptionsJsonAdapter extends
        JsonAdapter<StationAddressInputOptions> {
    private final JsonReader.Options options;
    private final JsonAdapter<Boolean> booleanAdapter;
    private final JsonAdapter<String> nullableStringAdapter;

    public StationAddressInputOptionsJsonAdapter(final Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // Index 0 is "moeglich" and 1 is "text", matching the case labels in fromJson.
        JsonReader.Options options = JsonReader.Options.of("moeglich", "text");
        Intrinsics.checkNotNullExpressionValue(options, "of(...)");
        this.options = options;
        JsonAdapter<Boolean> booleanAdapter = moshi.adapter(Boolean.TYPE,
                SetsKt.emptySet(), "available");
        Intrinsics.checkNotNullExpressionValue(booleanAdapter, "adapter(...)");
        this.booleanAdapter = booleanAdapter;
        JsonAdapter<String> nullableStringAdapter = moshi.adapter(String.class,
                SetsKt.emptySet(), "title");
        Intrinsics.checkNotNullExpressionValue(nullableStringAdapter, "adapter(...)");
        this.nullableStringAdapter = nullableStringAdapter;
    }

    @Override
    public StationAddressInputOptions fromJson(final JsonReader reader) throws java.io.IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        // Boxed so that null means "moeglich" has not been seen; defaulting to false would hide a
        // missing key.
        Boolean available = null;
        String title = null;
        while (reader.hasNext()) {
            switch (reader.selectName(this.options)) {
                // selectName does not consume an unmatched name, so it is skipped together with
                // its value.
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    available = this.booleanAdapter.fromJson(reader);
                    // A null result for the required flag is rejected at once, naming both the
                    // property and the JSON key.
                    if (available == null) {
                        JsonDataException exception = Util.unexpectedNull("available",
                                "moeglich", reader);
                        Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(...)");
                        throw exception;
                    }
                    break;
                case 1:
                    // A null or missing "text" both leave title null.
                    title = this.nullableStringAdapter.fromJson(reader);
                    break;
                default:
                    break;
            }
        }
        reader.endObject();
        // A missing "moeglich" is an error rather than false; for example, {"text": "x"} fails
        // here.
        if (available == null) {
            JsonDataException exception = Util.missingProperty("available", "moeglich",
                    reader);
            Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(...)");
            throw exception;
        } else {
            // available is unboxed to boolean for the constructor; the check above has ruled out
            // null.
            return new StationAddressInputOptions(available, title);
        }
    }

    @Override
    public void toJson(final JsonWriter writer, @Nullable final StationAddressInputOptions value_) throws java.io.IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null instance is rejected; nullSafe() wraps the adapter to write JSON null instead.
        if (value_ == null) {
            throw new NullPointerException(
                    "value_ was null! Wrap in .nullSafe() to write nullable values.");
        } else {
            writer.beginObject();
            writer.name("moeglich");
            // The primitive flag is boxed to Boolean for booleanAdapter.
            this.booleanAdapter.toJson(writer, value_.getAvailable());
            writer.name("text");
            this.nullableStringAdapter.toJson(writer, value_.getTitle());
            writer.endObject();
        }
    }

    @Override
    public String toString() {
        // 48 is the length of "GeneratedJsonAdapter(StationAddressInputOptions)": 21 + 26 + 1
        // characters.
        StringBuilder builder = new StringBuilder(48);
        builder.append("GeneratedJsonAdapter(").append("StationAddressInputOptions").append(')');
        String string = builder.toString();
        Intrinsics.checkNotNullExpressionValue(string, "StringBuilder(capacity).…builderAction).toString()");
        return string;
    }
}
