/*
 * Converts MessageToDriver.Custom to and from a JSON object whose single key, nachrichten_text,
 * carries the message. fromJson accepts only a non-null string under that key, ignores any other
 * key and fails if the key is absent. toJson writes that one key back. The name table and string
 * adapter are resolved once in the constructor and reused in both directions.
 */
package eu.syrelio.api.model.order;

import com.squareup.moshi.JsonDataException;

import org.jetbrains.annotations.Nullable;

import java.io.IOException;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import kotlin.collections.SetsKt;

import com.squareup.moshi.internal.Util;

import kotlin.jvm.internal.Intrinsics;

public final class MessageToDriver_CustomJsonAdapter extends JsonAdapter<MessageToDriver.Custom> {
    private final JsonReader.Options options;
    private final JsonAdapter<String> stringAdapter;

    public MessageToDriver_CustomJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // Single entry, so selectName returns 0 for nachrichten_text and -1 for every other name.
        JsonReader.Options names = JsonReader.Options.of(
            "nachrichten_text"
        );
        Intrinsics.checkNotNullExpressionValue(names, "of(...)");
        options = names;
        JsonAdapter<String> adapter = moshi.adapter(
            String.class,
            SetsKt.emptySet(),
            "message"
        );
        Intrinsics.checkNotNullExpressionValue(adapter, "adapter(...)");
        stringAdapter = adapter;
    }

    @Override
    public MessageToDriver.Custom fromJson(JsonReader reader) throws IOException {
        // Stays null until the key is read, so null after the loop means the key was absent.
        String message = null;
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.selectName(options)) {
                case 0: {
                    message = stringAdapter.fromJson(reader);
                    // Separates an explicit {"nachrichten_text": null}, reported here at once as
                    // unexpectedNull, from a missing key, reported after endObject as
                    // missingProperty.
                    if (message == null) {
                        JsonDataException jsonDataException = Util.unexpectedNull(
                            "message",
                            "nachrichten_text",
                            reader
                        );
                        Intrinsics.checkNotNullExpressionValue(jsonDataException, "unexpectedNull(...)");
                        throw jsonDataException;
                    }
                    break;
                }
                // Other keys and their values are discarded, so extra fields do not fail parsing.
                case -1: {
                    reader.skipName();
                    reader.skipValue();
                    break;
                }
                default:
            }
        }
        reader.endObject();
        // Reached for {} or for input with only unknown keys; the error names both message and
        // nachrichten_text.
        if (message == null) {
            JsonDataException jsonDataException = Util.missingProperty(
                "message",
                "nachrichten_text",
                reader
            );
            Intrinsics.checkNotNullExpressionValue(jsonDataException, "missingProperty(...)");
            throw jsonDataException;
        }
        return new MessageToDriver.Custom(message);
    }

    @Override
    public void toJson(JsonWriter writer, @Nullable MessageToDriver.Custom value_) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // Rejects a null object; wrapping the adapter with nullSafe() allows null.
        if (value_ == null) {
            throw new NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            );
        }
        writer.beginObject();
        writer.name("nachrichten_text");
        stringAdapter.toJson(writer, value_.getMessage());
        writer.endObject();
    }

    @Override
    public String toString() {
        // Capacity 44 is the exact length: 21 for GeneratedJsonAdapter( plus 22 for
        // MessageToDriver.Custom plus 1 for the closing parenthesis.
        StringBuilder sb = new StringBuilder(44);
        sb.append("GeneratedJsonAdapter(").append("MessageToDriver.Custom").append(')');
        String checkNotNullExpressionValue = sb.toString();
        Intrinsics.checkNotNullExpressionValue(
                checkNotNullExpressionValue,
                "StringBuilder(capacity).\u2026builderAction).toString()"
        );
        return checkNotNullExpressionValue;
    }
}
