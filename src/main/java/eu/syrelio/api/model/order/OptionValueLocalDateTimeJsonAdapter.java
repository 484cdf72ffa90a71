/*
 * Converts OptionValueLocalDateTime to and from a JSON object with keys id, typ and wert using
 * Moshi. The constructor asks the Moshi instance for a LocalDateTime adapter, so how wert is
 * parsed and written depends on the adapters registered with that instance. fromJson collects the
 * keys in any order and skips others. It rejects a null id or typ at once, and a missing one after
 * the object ends; wert may be absent or null. toJson writes id, typ and wert in that order.
 */
package eu.syrelio.api.model.order;

import com.squareup.moshi.JsonDataException;

import kotlin.collections.SetsKt;

import org.jetbrains.annotations.Nullable;

import java.time.LocalDateTime;

import java.io.IOException;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import com.squareup.moshi.internal.Util;

import kotlin.jvm.internal.Intrinsics;

public final class OptionValueLocalDateTimeJsonAdapter extends JsonAdapter<OptionValueLocalDateTime> {
    private final JsonReader.Options options;
    private final JsonAdapter<String> stringAdapter;
    /**
     * Its result goes into the value without a null check, which is what makes wert optional.
     */
    private final JsonAdapter<LocalDateTime> nullableLocalDateTimeAdapter;

    public OptionValueLocalDateTimeJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options names = JsonReader.Options.of("id", "typ", "wert");
        Intrinsics.checkNotNullExpressionValue(names, "of(...)");
        this.options = names;
        JsonAdapter idAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "id");
        Intrinsics.checkNotNullExpressionValue(idAdapter, "adapter(...)");
        this.stringAdapter = idAdapter;
        // The lookup happens once, so any error from it surfaces when the adapter is constructed
        // rather than when JSON is read.
        JsonAdapter valueAdapter = moshi.adapter(LocalDateTime.class, SetsKt.emptySet(), "value");
        Intrinsics.checkNotNullExpressionValue(valueAdapter, "adapter(...)");
        this.nullableLocalDateTimeAdapter = valueAdapter;
    }

    @Override
    public OptionValueLocalDateTime fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        String id = null;
        String type = null;
        LocalDateTime localDateTime = null;
        while (reader.hasNext()) {
            // Indexes follow options: 0 id, 1 typ, 2 wert, -1 anything else.
            int index = reader.selectName(this.options);
            if (index != -1) {
                if (index != 0) {
                    if (index == 1) {
                        // typ lands in the Java field type. Null is rejected right away, with both
                        // names in the message.
                        type = this.stringAdapter.fromJson(reader);
                        if (type == null) {
                            JsonDataException exception = Util.unexpectedNull("type", "typ", reader);
                            Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(...)");
                            throw exception;
                        }
                    } else if (index == 2) {
                        // If the LocalDateTime adapter cannot parse wert, its exception propagates
                        // out of fromJson, since nothing here catches it.
                        localDateTime = this.nullableLocalDateTimeAdapter.fromJson(reader);
                    }
                } else if ((id = this.stringAdapter.fromJson(reader)) == null) {
                    JsonDataException exception = Util.unexpectedNull("id", "id", reader);
                    Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(...)");
                    throw exception;
                }
            } else {
                // selectName leaves an unmatched name unread, so the name and its whole value are
                // skipped.
                reader.skipName();
                reader.skipValue();
            }
        }
        reader.endObject();
        // id is checked before typ, so a payload missing both reports id.
        if (id == null) {
            JsonDataException exception = Util.missingProperty("id", "id", reader);
            Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(...)");
            throw exception;
        } else if (type != null) {
            return new OptionValueLocalDateTime(id, type, localDateTime);
        } else {
            JsonDataException exception = Util.missingProperty("type", "typ", reader);
            Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(...)");
            throw exception;
        }
    }

    @Override
    public void toJson(JsonWriter writer, @Nullable OptionValueLocalDateTime optionValueLocalDateTime) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        if (optionValueLocalDateTime != null) {
            writer.beginObject();
            writer.name("id");
            this.stringAdapter.toJson(writer, optionValueLocalDateTime.getId());
            writer.name("typ");
            this.stringAdapter.toJson(writer, optionValueLocalDateTime.getType());
            writer.name("wert");
            this.nullableLocalDateTimeAdapter.toJson(writer, optionValueLocalDateTime.getValue());
            writer.endObject();
            return;
        }
        // Null input is refused; wrap with nullSafe() to write a JSON null.
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public String toString() {
        // Capacity 46 equals the 21 + 24 + 1 characters of the result.
        return ((StringBuilder) new StringBuilder(46).append("GeneratedJsonAdapter(").append("OptionValueLocalDateTime")).append(')').toString();
    }
}
