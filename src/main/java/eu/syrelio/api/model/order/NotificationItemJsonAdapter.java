/*
 * Converts NotificationItem objects to and from JSON objects with the keys icon, text, kurztext
 * and id, using Moshi. The constructor builds a key table and String adapters from the given Moshi
 * instance. fromJson reads the keys in any order into locals and skips unknown keys. Only after
 * the closing brace does it check that text and id were seen, and then it builds the item. icon
 * and kurztext may be absent or null, but a JSON null for text or id fails at once. toJson writes
 * the four keys back in a fixed order.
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

public final class NotificationItemJsonAdapter extends JsonAdapter<NotificationItem> {
    /**
     * Key table whose order fixes the indexes fromJson branches on: 0 icon, 1 text, 2 kurztext, 3
     * id.
     */
    private final JsonReader.Options options;
    /**
     * Both adapter fields come from the same String lookup. The split only marks which keys
     * tolerate null; the null checks themselves are done by hand in fromJson.
     */
    private final JsonAdapter<String> nullableStringAdapter;
    private final JsonAdapter<String> stringAdapter;

    public NotificationItemJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options names = JsonReader.Options.of("icon", "text", "kurztext", "id");
        Intrinsics.checkNotNullExpressionValue(names, "of(...)");
        this.options = names;
        JsonAdapter iconAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "icon");
        Intrinsics.checkNotNullExpressionValue(iconAdapter, "adapter(...)");
        this.nullableStringAdapter = iconAdapter;
        JsonAdapter textAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "text");
        Intrinsics.checkNotNullExpressionValue(textAdapter, "adapter(...)");
        this.stringAdapter = textAdapter;
    }

    @Override
    public NotificationItem fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        String icon = null;
        String text = null;
        String shortText = null;
        String id = null;
        while (reader.hasNext()) {
            // selectName returns the position of the key in options, or -1 for any other key. A
            // repeated key is read again and the last value wins.
            int index = reader.selectName(this.options);
            if (index != -1) {
                if (index != 0) {
                    if (index != 1) {
                        if (index == 2) {
                            // kurztext is stored in shortText and may stay null.
                            shortText = this.nullableStringAdapter.fromJson(reader);
                        } else if (index == 3 && (id = this.stringAdapter.fromJson(reader)) == null) {
                            // A literal null under id is rejected here, with the reader path in
                            // the message, rather than waiting for the missing-property check
                            // after the loop.
                            JsonDataException exception = Util.unexpectedNull("id", "id", reader);
                            Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(...)");
                            throw exception;
                        }
                    } else if ((text = this.stringAdapter.fromJson(reader)) == null) {
                        JsonDataException exception = Util.unexpectedNull("text", "text", reader);
                        Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(...)");
                        throw exception;
                    }
                } else icon = this.nullableStringAdapter.fromJson(reader);
            } else {
                // On -1 the name has not been consumed, so both the name and its value (including
                // any nested object or array) must be skipped to keep the reader in step.
                reader.skipName();
                reader.skipValue();
            }
        }
        reader.endObject();
        // text is checked before id, so an object that lacks both reports text as missing.
        if (text == null) {
            JsonDataException exception = Util.missingProperty("text", "text", reader);
            Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(...)");
            throw exception;
        } else if (id != null) {
            return new NotificationItem(icon, text, shortText, id);
        } else {
            JsonDataException exception = Util.missingProperty("id", "id", reader);
            Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(...)");
            throw exception;
        }
    }

    @Override
    public void toJson(JsonWriter writer, @Nullable NotificationItem notificationItem) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        if (notificationItem != null) {
            writer.beginObject();
            writer.name("icon");
            this.nullableStringAdapter.toJson(writer, notificationItem.getIcon());
            writer.name("text");
            this.stringAdapter.toJson(writer, notificationItem.getText());
            writer.name("kurztext");
            this.nullableStringAdapter.toJson(writer, notificationItem.getShortText());
            writer.name("id");
            this.stringAdapter.toJson(writer, notificationItem.getId());
            writer.endObject();
            return;
        }
        // Null input is refused; a caller that needs a JSON null written has to wrap this adapter
        // with nullSafe().
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public String toString() {
        // Capacity 38 equals the result length: 21 characters of GeneratedJsonAdapter(, 16 of
        // NotificationItem and 1 for the closing parenthesis.
        return ((StringBuilder) new StringBuilder(38).append("GeneratedJsonAdapter(").append("NotificationItem")).append(')').toString();
    }
}
