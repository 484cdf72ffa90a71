/*
 * Converts between JSON objects and Value<T> for Moshi; each instance serves a single concrete T.
 * The constructor takes the type arguments of the requested Value type, resolves an adapter for T
 * from the first of them, and builds the key table. fromJson and toJson then delegate the id, wert
 * and typ members to the matching adapters. When reading, id and wert are required, while typ may
 * be absent or null.
 */
package eu.syrelio.api.model.order;

import com.squareup.moshi.JsonDataException;

import org.jetbrains.annotations.Nullable;

import java.lang.reflect.Type;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import kotlin.collections.SetsKt;

import com.squareup.moshi.internal.Util;

import kotlin.jvm.internal.Intrinsics;

public final class ValueJsonAdapter<T> extends JsonAdapter<Value<T>> {
    private final JsonReader.Options options;
    private final JsonAdapter<String> stringAdapter;
    private final JsonAdapter<T> tNullableAnyAdapter;
    private final JsonAdapter<String> nullableStringAdapter;

    /**
     * Exactly one type argument is accepted. For Value<String> the array is {String.class} and
     * construction proceeds. An empty or longer array throws IllegalArgumentException naming the
     * count received, before any adapter is looked up.
     */
    public ValueJsonAdapter(Moshi moshi, Type[] types) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        Intrinsics.checkNotNullParameter(types, "types");
        boolean matchesTypeCount = true;
        if (types.length != 1) {
            matchesTypeCount = false;
        }
        if (!matchesTypeCount) {
            String message = "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received " + types.length;
            Intrinsics.checkNotNullExpressionValue(message, "StringBuilder().apply(builderAction).toString()");
            throw new IllegalArgumentException(message.toString());
        }
        JsonReader.Options readerOptions = JsonReader.Options.of("id", "wert", "typ");
        Intrinsics.checkNotNullExpressionValue(readerOptions, "of(...)");
        this.options = readerOptions;
        JsonAdapter<String> idAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "id");
        Intrinsics.checkNotNullExpressionValue(idAdapter, "adapter(...)");
        this.stringAdapter = idAdapter;
        // The adapter for T comes from types[0], so values under wert are parsed and written with
        // whatever Moshi provides for that type.
        JsonAdapter<T> valueAdapter = moshi.adapter(types[0], SetsKt.emptySet(), "value");
        Intrinsics.checkNotNullExpressionValue(valueAdapter, "adapter(...)");
        this.tNullableAnyAdapter = valueAdapter;
        JsonAdapter<String> typeAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "type");
        Intrinsics.checkNotNullExpressionValue(typeAdapter, "adapter(...)");
        this.nullableStringAdapter = typeAdapter;
    }

    @Override
    public Value<T> fromJson(JsonReader reader) throws java.io.IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        String id = null;
        T value = null;
        String type = null;
        while (reader.hasNext()) {
            // The nested checks map positions in options: 0 reads id, 1 reads wert through the T
            // adapter, 2 reads typ, and -1 skips an unknown key together with its value.
            int index = reader.selectName(this.options);
            if (index != -1) {
                if (index != 0) {
                    if (index != 1) {
                        if (index == 2) {
                            type = this.nullableStringAdapter.fromJson(reader);
                        }
                    } else {
                        // A JSON null for wert is rejected immediately, even though the Value
                        // constructor itself would take null. The error names the property value__
                        // with key wert.
                        value = this.tNullableAnyAdapter.fromJson(reader);
                        if (value == null) {
                            JsonDataException unexpectedNull = Util.unexpectedNull("value__", "wert", reader);
                            Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(...)");
                            throw unexpectedNull;
                        }
                    }
                } else {
                    id = this.stringAdapter.fromJson(reader);
                    if (id == null) {
                        JsonDataException unexpectedNull2 = Util.unexpectedNull("id", "id", reader);
                        Intrinsics.checkNotNullExpressionValue(unexpectedNull2, "unexpectedNull(...)");
                        throw unexpectedNull2;
                    }
                }
            } else {
                reader.skipName();
                reader.skipValue();
            }
        }
        reader.endObject();
        // After the object ends, id is checked before value, so an object lacking both keys
        // reports the missing id.
        if (id == null) {
            JsonDataException missingProperty = Util.missingProperty("id", "id", reader);
            Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(...)");
            throw missingProperty;
        } else if (value != null) {
            return new Value<>(id, value, type);
        } else {
            JsonDataException missingProperty2 = Util.missingProperty("value__", "wert", reader);
            Intrinsics.checkNotNullExpressionValue(missingProperty2, "missingProperty(...)");
            throw missingProperty2;
        }
    }

    /**
     * Writes id, wert and typ in that order. A null Value throws NullPointerException pointing to
     * nullSafe() instead of writing JSON null.
     */
    @Override
    public void toJson(JsonWriter jsonWriter, @Nullable Value<T> value) throws java.io.IOException {
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        if (value != null) {
            jsonWriter.beginObject();
            jsonWriter.name("id");
            this.stringAdapter.toJson(jsonWriter, value.getId());
            jsonWriter.name("wert");
            this.tNullableAnyAdapter.toJson(jsonWriter, value.getValue());
            jsonWriter.name("typ");
            this.nullableStringAdapter.toJson(jsonWriter, value.getType());
            jsonWriter.endObject();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public String toString() {
        // Capacity 27 is the exact output length: 21 characters for GeneratedJsonAdapter(, 5 for
        // Value and 1 for the closing parenthesis.
        StringBuilder sb = new StringBuilder(27);
        sb.append("GeneratedJsonAdapter(");
        sb.append("Value");
        sb.append(')');
        String result = sb.toString();
        Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).\u2026builderAction).toString()");
        return result;
    }
}
