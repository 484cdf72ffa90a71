/*
 * Maps OptionValueBoolean to and from a JSON object with keys id, typ and wert via Moshi. fromJson
 * gathers the three keys in any order and ignores others. It throws as soon as id or typ is read
 * as null, and after the object closes it requires both before constructing the value. wert may be
 * absent or null. toJson writes the keys in the order id, typ, wert.
 */
package eu.syrelio.api.model.order;

import com.squareup.moshi.JsonDataException;

import kotlin.collections.SetsKt;

import org.jetbrains.annotations.Nullable;

import java.io.IOException;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import com.squareup.moshi.internal.Util;

import kotlin.jvm.internal.Intrinsics;

public final class OptionValueBooleanJsonAdapter extends JsonAdapter<OptionValueBoolean> {
    private final JsonReader.Options options;
    /**
     * One String adapter serves both id and typ; both are required, and null is checked by hand in
     * fromJson.
     */
    private final JsonAdapter<String> stringAdapter;
    /**
     * Adapter for wert. Its result goes straight into the value without a null check, which is
     * what makes wert optional.
     */
    private final JsonAdapter<Boolean> nullableBooleanAdapter;

    public OptionValueBooleanJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options names = JsonReader.Options.of("id", "typ", "wert");
        Intrinsics.checkNotNullExpressionValue(names, "of(...)");
        this.options = names;
        JsonAdapter idAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "id");
        Intrinsics.checkNotNullExpressionValue(idAdapter, "adapter(...)");
        this.stringAdapter = idAdapter;
        JsonAdapter valueAdapter = moshi.adapter(Boolean.class, SetsKt.emptySet(), "value");
        Intrinsics.checkNotNullExpressionValue(valueAdapter, "adapter(...)");
        this.nullableBooleanAdapter = valueAdapter;
    }

    @Override
    public OptionValueBoolean fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        String id = null;
        String type = null;
        Boolean value = null;
        while (reader.hasNext()) {
            // Indexes follow options: 0 id, 1 typ, 2 wert, -1 anything else.
            int index = reader.selectName(this.options);
            if (index != -1) {
                if (index != 0) {
                    if (index == 1) {
                        // typ is kept in the Java field type. A null here fails immediately, with
                        // both names in the message.
                        type = this.stringAdapter.fromJson(reader);
                        if (type == null) {
                            JsonDataException exception = Util.unexpectedNull("type", "typ", reader);
                            Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(...)");
                            throw exception;
                        }
                    } else if (index == 2) {
                        value = this.nullableBooleanAdapter.fromJson(reader);
                    }
                } else if ((id = this.stringAdapter.fromJson(reader)) == null) {
                    JsonDataException exception = Util.unexpectedNull("id", "id", reader);
                    Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(...)");
                    throw exception;
                }
            } else {
                // Both calls are needed because selectName leaves an unmatched name unread.
                reader.skipName();
                reader.skipValue();
            }
        }
        reader.endObject();
        // id is checked before typ, so {"wert":true} reports id as the missing property.
        if (id == null) {
            JsonDataException exception = Util.missingProperty("id", "id", reader);
            Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(...)");
            throw exception;
        } else if (type != null) {
            return new OptionValueBoolean(id, type, value);
        } else {
            JsonDataException exception = Util.missingProperty("type", "typ", reader);
            Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(...)");
            throw exception;
        }
    }

    @Override
    public void toJson(JsonWriter writer, @Nullable OptionValueBoolean optionValueBoolean) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        if (optionValueBoolean != null) {
            writer.beginObject();
            writer.name("id");
            this.stringAdapter.toJson(writer, optionValueBoolean.getId());
            writer.name("typ");
            this.stringAdapter.toJson(writer, optionValueBoolean.getType());
            writer.name("wert");
            this.nullableBooleanAdapter.toJson(writer, optionValueBoolean.getValue());
            writer.endObject();
            return;
        }
        // Writing null is refused; wrap with nullSafe() to allow it.
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public String toString() {
        // Capacity 40 equals the 21 + 18 + 1 characters of the result.
        return ((StringBuilder) new StringBuilder(40).append("GeneratedJsonAdapter(").append("OptionValueBoolean")).append(')').toString();
    }
}
