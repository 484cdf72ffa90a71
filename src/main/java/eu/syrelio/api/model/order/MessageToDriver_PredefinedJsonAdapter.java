/*
 * Converts MessageToDriver.Predefined to and from a JSON object holding one key, nachricht_id,
 * whose string becomes the id. Both directions share the name table and string adapter resolved
 * once in the constructor. fromJson insists that the key is present and non-null and skips every
 * other key. toJson always writes exactly that key.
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

public final class MessageToDriver_PredefinedJsonAdapter extends JsonAdapter<MessageToDriver.Predefined> {
    private final JsonReader.Options options;
    private final JsonAdapter<String> stringAdapter;

    public MessageToDriver_PredefinedJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // Single entry, so selectName returns 0 for nachricht_id and -1 for anything else.
        JsonReader.Options names = JsonReader.Options.of("nachricht_id");
        Intrinsics.checkNotNullExpressionValue(names, "of(...)");
        options = names;
        JsonAdapter<String> adapter = moshi.adapter(
            String.class,
            SetsKt.emptySet(),
            "id"
        );
        Intrinsics.checkNotNullExpressionValue(adapter, "adapter(...)");
        stringAdapter = adapter;
    }

    @Override
    public MessageToDriver.Predefined fromJson(JsonReader reader) throws IOException {
        // Null after the loop can only mean the key never appeared, because a null value throws
        // inside the loop.
        String id = null;
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.selectName(options)) {
                case 0: {
                    id = stringAdapter.fromJson(reader);
                    // {"nachricht_id": null} fails here with property id and JSON name
                    // nachricht_id, before the rest of the object is read.
                    if (id == null) {
                        JsonDataException jsonDataException = Util.unexpectedNull(
                            "id",
                            "nachricht_id",
                            reader
                        );
                        Intrinsics.checkNotNullExpressionValue(jsonDataException, "unexpectedNull(...)");
                        throw jsonDataException;
                    }
                    break;
                }
                // The name must be skipped before the value, because a failed selectName leaves it
                // unconsumed.
                case -1: {
                    reader.skipName();
                    reader.skipValue();
                    break;
                }
                default:
            }
        }
        reader.endObject();
        // Both {} and {"other":1} end here with missingProperty.
        if (id == null) {
            JsonDataException jsonDataException = Util.missingProperty(
                "id",
                "nachricht_id",
                reader
            );
            Intrinsics.checkNotNullExpressionValue(jsonDataException, "missingProperty(...)");
            throw jsonDataException;
        }
        return new MessageToDriver.Predefined(id);
    }

    @Override
    public void toJson(JsonWriter writer, @Nullable MessageToDriver.Predefined value_) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null object is refused; nullSafe() is the way to permit null.
        if (value_ == null) {
            throw new NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            );
        }
        writer.beginObject();
        writer.name("nachricht_id");
        stringAdapter.toJson(writer, value_.getId());
        writer.endObject();
    }

    @Override
    public String toString() {
        // Capacity 48 is the exact length: 21 for GeneratedJsonAdapter( plus 26 for
        // MessageToDriver.Predefined plus 1 for the closing parenthesis.
        StringBuilder sb = new StringBuilder(48);
        sb.append("GeneratedJsonAdapter(").append("MessageToDriver.Predefined").append(')');
        String checkNotNullExpressionValue = sb.toString();
        Intrinsics.checkNotNullExpressionValue(
                checkNotNullExpressionValue,
                "StringBuilder(capacity).\u2026builderAction).toString()"
        );
        return checkNotNullExpressionValue;
    }
}
