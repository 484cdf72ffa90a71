/*
 * Reads and writes OptionValueEmpty as a JSON object carrying only id and typ through Moshi.
 * fromJson accepts the keys in any order and skips all others, including any wert, because it is
 * not in the key table. It throws when either key is null or absent, then passes both to the
 * OptionValueEmpty constructor. toJson writes id then typ.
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

public final class OptionValueEmptyJsonAdapter extends JsonAdapter<OptionValueEmpty> {
    /**
     * Only id and typ are listed, so selectName gives 0 or 1 for them and -1 for every other key.
     */
    private final JsonReader.Options options;
    /**
     * Shared by id and typ; null handling is done explicitly in fromJson.
     */
    private final JsonAdapter<String> stringAdapter;

    public OptionValueEmptyJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options names = JsonReader.Options.of("id", "typ");
        Intrinsics.checkNotNullExpressionValue(names, "of(...)");
        this.options = names;
        JsonAdapter idAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "id");
        Intrinsics.checkNotNullExpressionValue(idAdapter, "adapter(...)");
        this.stringAdapter = idAdapter;
    }

    @Override
    public OptionValueEmpty fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        String id = null;
        String type = null;
        while (reader.hasNext()) {
            int index = reader.selectName(this.options);
            if (index != -1) {
                if (index != 0) {
                    if (index == 1) {
                        // The value under typ is stored as type. Reading null throws at once, with
                        // the reader path in the message.
                        type = this.stringAdapter.fromJson(reader);
                        if (type == null) {
                            JsonDataException exception = Util.unexpectedNull("type", "typ", reader);
                            Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(...)");
                            throw exception;
                        }
                    }
                } else if ((id = this.stringAdapter.fromJson(reader)) == null) {
                    // A null id is rejected when it is read rather than at the end.
                    JsonDataException exception = Util.unexpectedNull("id", "id", reader);
                    Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(...)");
                    throw exception;
                }
            } else {
                // An input such as {"id":"a","typ":"b","wert":5} reaches this branch for wert and
                // discards the 5.
                reader.skipName();
                reader.skipValue();
            }
        }
        reader.endObject();
        // id is tested first, so an empty object {} is reported as missing id.
        if (id == null) {
            JsonDataException exception = Util.missingProperty("id", "id", reader);
            Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(...)");
            throw exception;
        } else if (type != null) {
            return new OptionValueEmpty(id, type);
        } else {
            JsonDataException exception = Util.missingProperty("type", "typ", reader);
            Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(...)");
            throw exception;
        }
    }

    @Override
    public void toJson(JsonWriter writer, @Nullable OptionValueEmpty optionValueEmpty) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        if (optionValueEmpty != null) {
            writer.beginObject();
            writer.name("id");
            this.stringAdapter.toJson(writer, optionValueEmpty.getId());
            writer.name("typ");
            this.stringAdapter.toJson(writer, optionValueEmpty.getType());
            writer.endObject();
            return;
        }
        // Null is refused; wrap with nullSafe() to write it.
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public String toString() {
        // Capacity 38 equals the 21 + 16 + 1 characters of the result.
        return ((StringBuilder) new StringBuilder(38).append("GeneratedJsonAdapter(").append("OptionValueEmpty")).append(')').toString();
    }
}
