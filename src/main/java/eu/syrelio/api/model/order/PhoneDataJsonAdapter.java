/*
 * Moshi adapter for PhoneData that reads and writes an object with two required string properties.
 * One shared string adapter serves both fields. Reading rejects explicit nulls as they are read
 * and reports an absent key only after the object is closed. Writing emits "anzeige" then
 * "nummer".
 */
package eu.syrelio.api.model.order;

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

public final class PhoneDataJsonAdapter extends JsonAdapter<PhoneData> {
    private final JsonReader.Options options;
    /**
     * Requested under the name "title" but also used for the number; both fields need identical
     * non-null string handling.
     */
    private final JsonAdapter<String> stringAdapter;

    public PhoneDataJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options readerOptions = JsonReader.Options.of("anzeige", "nummer");
        Intrinsics.checkNotNullExpressionValue(readerOptions, "of(...)");
        this.options = readerOptions;
        JsonAdapter<String> adapter = moshi.adapter(String.class, SetsKt.emptySet(), "title");
        Intrinsics.checkNotNullExpressionValue(adapter, "adapter(...)");
        this.stringAdapter = adapter;
    }

    @Override // com.squareup.moshi.JsonAdapter
    public String toString() {
        return new StringBuilder(31).append("GeneratedJsonAdapter(").append("PhoneData").append(')').toString();
    }

    @Override // com.squareup.moshi.JsonAdapter
    public PhoneData fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        String title = null;
        String number = null;
        while (reader.hasNext()) {
            // Index 0 is "anzeige" and index 1 is "nummer"; -1 is an unknown key, which is skipped
            // along with its value.
            int index = reader.selectName(this.options);
            if (index == -1) {
                reader.skipName();
                reader.skipValue();
            } else if (index == 0) {
                title = this.stringAdapter.fromJson(reader);
                if (title == null) {
                    JsonDataException unexpected = Util.unexpectedNull("title", "anzeige", reader);
                    Intrinsics.checkNotNullExpressionValue(unexpected, "unexpectedNull(...)");
                    throw unexpected;
                }
            } else if (index == 1) {
                number = this.stringAdapter.fromJson(reader);
                if (number == null) {
                    JsonDataException unexpectedNumber = Util.unexpectedNull("number", "nummer", reader);
                    Intrinsics.checkNotNullExpressionValue(unexpectedNumber, "unexpectedNull(...)");
                    throw unexpectedNumber;
                }
            }
        }
        reader.endObject();
        // The title is checked before the number, so an empty object reports "anzeige" as missing.
        if (title == null) {
            JsonDataException missing = Util.missingProperty("title", "anzeige", reader);
            Intrinsics.checkNotNullExpressionValue(missing, "missingProperty(...)");
            throw missing;
        } else if (number != null) {
            return new PhoneData(title, number);
        } else {
            JsonDataException missingNumber = Util.missingProperty("number", "nummer", reader);
            Intrinsics.checkNotNullExpressionValue(missingNumber, "missingProperty(...)");
            throw missingNumber;
        }
    }

    @Override // com.squareup.moshi.JsonAdapter
    public void toJson(JsonWriter writer, @Nullable PhoneData phoneData) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        if (phoneData != null) {
            writer.beginObject();
            writer.name("anzeige");
            this.stringAdapter.toJson(writer, phoneData.getTitle());
            writer.name("nummer");
            this.stringAdapter.toJson(writer, phoneData.getNumber());
            writer.endObject();
            return;
        }
        // A null PhoneData is rejected; nullSafe() must wrap the adapter to write JSON null.
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }
}
