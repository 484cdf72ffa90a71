/*
 * Converts AddressComponent to and from JSON objects with the keys long_name, short_name and
 * types. The constructor resolves a String adapter, a List<String> adapter and a key table once
 * from Moshi, and both directions reuse them on every call. fromJson reads keys in any order into
 * locals and skips keys it does not know. It builds the object only after the whole JSON object is
 * consumed and all three fields were seen with non-null values.
 */
package eu.syrelio.maps.api;

import com.squareup.moshi.JsonDataException;

import com.squareup.moshi.internal.Util;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.Nullable;

import java.util.List;

import kotlin.collections.SetsKt;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

public final class AddressComponentJsonAdapter extends JsonAdapter<AddressComponent> {
    /**
     * Key table matched by selectName. A key's position here is the index fromJson branches on (0
     * long_name, 1 short_name, 2 types), so reordering the names changes which branch reads which
     * field.
     */
    private final JsonReader.Options options;
    private final JsonAdapter<String> stringAdapter;
    private final JsonAdapter<List<String>> listOfStringAdapter;

    public AddressComponentJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options of = JsonReader.Options.of("long_name", "short_name", "types");
        Intrinsics.checkNotNullExpressionValue(of, "of(...)");
        this.options = of;
        // One String adapter serves both long_name and short_name; the last argument only names
        // the field in error messages.
        JsonAdapter<String> adapter = moshi.adapter(String.class, SetsKt.emptySet(), "longName");
        Intrinsics.checkNotNullExpressionValue(adapter, "adapter(...)");
        this.stringAdapter = adapter;
        JsonAdapter<List<String>> adapter2 = moshi.adapter(Types.newParameterizedType(List.class, String.class), SetsKt.emptySet(), "types");
        Intrinsics.checkNotNullExpressionValue(adapter2, "adapter(...)");
        this.listOfStringAdapter = adapter2;
    }

    @Override
    public AddressComponent fromJson(JsonReader reader) throws java.io.IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        String longName = null;
        String shortName = null;
        List<String> types = null;
        while (reader.hasNext()) {
            // selectName returns the key's index in the table, or -1 for an unknown key, which is
            // then skipped together with its value so unknown fields are tolerated.
            int selectName = reader.selectName(this.options);
            if (selectName != -1) {
                if (selectName == 0) {
                    // A JSON null here counts as an error, not as a missing value, so it throws at
                    // once, naming both the field and the JSON key.
                    longName = this.stringAdapter.fromJson(reader);
                    if (longName == null) {
                        JsonDataException unexpectedNull = Util.unexpectedNull("longName", "long_name", reader);
                        Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(...)");
                        throw unexpectedNull;
                    }
                } else if (selectName != 1) {
                    if (selectName == 2) {
                        types = this.listOfStringAdapter.fromJson(reader);
                        if (types == null) {
                            JsonDataException unexpectedNull2 = Util.unexpectedNull("types_", "types", reader);
                            Intrinsics.checkNotNullExpressionValue(unexpectedNull2, "unexpectedNull(...)");
                            throw unexpectedNull2;
                        }
                    } else {
                        continue;
                    }
                } else {
                    shortName = this.stringAdapter.fromJson(reader);
                    if (shortName == null) {
                        JsonDataException unexpectedNull3 = Util.unexpectedNull("shortName", "short_name", reader);
                        Intrinsics.checkNotNullExpressionValue(unexpectedNull3, "unexpectedNull(...)");
                        throw unexpectedNull3;
                    }
                }
            } else {
                // skipName and then skipValue drop the unknown key and its whole value, including
                // any nested objects.
                reader.skipName();
                reader.skipValue();
            }
        }
        // If a key appears twice, the later value has already overwritten the earlier one by this
        // point.
        reader.endObject();
        // Absent keys are detected only after the object ends and are checked in the order
        // long_name, short_name, types, so the first missing one is reported; for example, an
        // object with only types reports long_name.
        if (longName == null) {
            JsonDataException missingProperty = Util.missingProperty("longName", "long_name", reader);
            Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(...)");
            throw missingProperty;
        }
        if (shortName == null) {
            JsonDataException missingProperty2 = Util.missingProperty("shortName", "short_name", reader);
            Intrinsics.checkNotNullExpressionValue(missingProperty2, "missingProperty(...)");
            throw missingProperty2;
        }
        if (types != null) {
            return new AddressComponent(longName, shortName, types);
        }
        JsonDataException missingProperty3 = Util.missingProperty("types_", "types", reader);
        Intrinsics.checkNotNullExpressionValue(missingProperty3, "missingProperty(...)");
        throw missingProperty3;
    }

    @Override
    public void toJson(JsonWriter writer, @Nullable AddressComponent value_) throws java.io.IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        if (value_ == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.beginObject();
        writer.name("long_name");
        this.stringAdapter.toJson(writer, value_.getLongName());
        writer.name("short_name");
        this.stringAdapter.toJson(writer, value_.getShortName());
        writer.name("types");
        this.listOfStringAdapter.toJson(writer, value_.getTypes());
        writer.endObject();
    }

    public String toString() {
        // Capacity 38 is the exact length of the result: 21 for the prefix, 16 for
        // AddressComponent and 1 for the closing parenthesis.
        StringBuilder sb = new StringBuilder(38);
        sb.append("GeneratedJsonAdapter(").append("AddressComponent").append(')');
        String sb2 = sb.toString();
        Intrinsics.checkNotNullExpressionValue(sb2, "StringBuilder(capacity).…builderAction).toString()");
        return sb2;
    }
}
