/*
 * Converts ContactMessage to and from a JSON object with the keys "id" and "titel", both required
 * non-null strings. fromJson scans the keys in any order and routes each known key by its index in
 * the options table to one shared String adapter. It skips unknown keys, and only after the
 * closing brace does it check that both values were seen. toJson writes "id" then "titel" and
 * rejects a null message, so callers that need nulls must wrap this adapter with nullSafe.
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

public final class ContactMessageJsonAdapter extends JsonAdapter<ContactMessage> {
    /**
     * Index 0 is "id" and index 1 is "titel"; the branches in fromJson rely on this order.
     */
    private final JsonReader.Options options;
    private final JsonAdapter<String> stringAdapter;

    public ContactMessageJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options of = JsonReader.Options.of("id", "titel");
        Intrinsics.checkNotNullExpressionValue(of, "of(...)");
        this.options = of;
        // One String adapter serves both fields because they share a type and carry no qualifier
        // annotations.
        JsonAdapter adapter = moshi.adapter(String.class, SetsKt.emptySet(), "id");
        Intrinsics.checkNotNullExpressionValue(adapter, "adapter(...)");
        this.stringAdapter = adapter;
    }

    @Override
    public ContactMessage fromJson(JsonReader jsonReader) throws java.io.IOException {
        Intrinsics.checkNotNullParameter(jsonReader, "reader");
        String title = null;
        jsonReader.beginObject();
        String id = null;
        while (jsonReader.hasNext()) {
            // Gives the key's index in the options table, or -1 for a key that is not listed, in
            // which case the name is still unread.
            int selectName = jsonReader.selectName(this.options);
            if (selectName != -1) {
                if (selectName != 0) {
                    // An explicit JSON null for "titel" fails right away, while a missing "titel"
                    // is reported only after the object has been closed.
                    if (selectName == 1 && (title = this.stringAdapter.fromJson(jsonReader)) == null) {
                        JsonDataException unexpectedNull = Util.unexpectedNull("title", "titel", jsonReader);
                        Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(...)");
                        throw unexpectedNull;
                    }
                } else if ((id = this.stringAdapter.fromJson(jsonReader)) == null) {
                    JsonDataException unexpectedNull = Util.unexpectedNull("id", "id", jsonReader);
                    Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(...)");
                    throw unexpectedNull;
                }
            } else {
                // Drops the unknown name together with its whole value, nested or not. For example
                // {"id":"a","titel":"b","extra":[1,2]} still parses.
                jsonReader.skipName();
                jsonReader.skipValue();
            }
        }
        jsonReader.endObject();
        // If a key repeats, its last value wins. When both keys are missing, id is reported first,
        // so {} fails on "id".
        if (id == null) {
            JsonDataException missingProperty = Util.missingProperty("id", "id", jsonReader);
            Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(...)");
            throw missingProperty;
        } else if (title != null) {
            return new ContactMessage(id, title);
        } else {
            JsonDataException missingProperty = Util.missingProperty("title", "titel", jsonReader);
            Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(...)");
            throw missingProperty;
        }
    }

    @Override
    public void toJson(JsonWriter jsonWriter, @Nullable ContactMessage contactMessage) throws java.io.IOException {
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        if (contactMessage != null) {
            jsonWriter.beginObject();
            jsonWriter.name("id");
            this.stringAdapter.toJson(jsonWriter, contactMessage.getId());
            jsonWriter.name("titel");
            this.stringAdapter.toJson(jsonWriter, contactMessage.getTitle());
            jsonWriter.endObject();
            return;
        }
        // A null message is refused here rather than written as a JSON null.
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public String toString() {
        // The capacity only presizes the builder; the result is always
        // GeneratedJsonAdapter(ContactMessage).
        StringBuilder sb = new StringBuilder(36);
        sb.append("GeneratedJsonAdapter(");
        sb.append("ContactMessage");
        sb.append(')');
        String result = sb.toString();
        Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).\u2026builderAction).toString()");
        return result;
    }
}
