/*
 * Reads and writes InputFieldChoice as a JSON object with the keys name, default and id. The
 * constructor gets one String and one boolean adapter from Moshi once. fromJson stores each key in
 * a nullable local, and after the object ends it checks that all three were seen before calling
 * the constructor. toJson writes the three keys back in a fixed order.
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

public final class InputFieldChoiceJsonAdapter extends JsonAdapter<InputFieldChoice> {
    private final JsonReader.Options options;
    private final JsonAdapter<String> stringAdapter;
    private final JsonAdapter<Boolean> booleanAdapter;

    public InputFieldChoiceJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // The array order fixes the indexes selectName returns (0 name, 1 default, 2 id), and the
        // switch below relies on it.
        JsonReader.Options of = JsonReader.Options.of(new String[]{"name", "default", "id"});
        Intrinsics.checkNotNullExpressionValue(of, "of(...)");
        this.options = of;
        // One String adapter serves both name and id.
        JsonAdapter jsonAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "name");
        Intrinsics.checkNotNullExpressionValue(jsonAdapter, "adapter(...)");
        this.stringAdapter = jsonAdapter;
        // Boolean.TYPE requests the adapter for the primitive boolean.
        jsonAdapter = moshi.adapter(Boolean.TYPE, SetsKt.emptySet(), "isDefault");
        Intrinsics.checkNotNullExpressionValue(jsonAdapter, "adapter(...)");
        this.booleanAdapter = jsonAdapter;
    }

    @Override
    public InputFieldChoice fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        String name = null;
        // Kept boxed so that null can mean the key never appeared.
        Boolean isDefault = null;
        String id = null;

        while (reader.hasNext()) {
            int n = reader.selectName(this.options);
            // A repeated key overwrites the earlier value. An explicit JSON null for any known key
            // fails at once through unexpectedNull, which names both the property and the JSON
            // key.
            if (n != -1) {
                switch (n) {
                    case 0: {
                        name = this.stringAdapter.fromJson(reader);
                        if (name != null) break;
                        JsonDataException jsonDataException = Util.unexpectedNull("name", "name", reader);
                        Intrinsics.checkNotNullExpressionValue(jsonDataException, "unexpectedNull(...)");
                        throw jsonDataException;
                    }
                    case 1: {
                        isDefault = this.booleanAdapter.fromJson(reader);
                        if (isDefault != null) break;
                        JsonDataException jsonDataException = Util.unexpectedNull("isDefault", "default", reader);
                        Intrinsics.checkNotNullExpressionValue(jsonDataException, "unexpectedNull(...)");
                        throw jsonDataException;
                    }
                    case 2: {
                        id = this.stringAdapter.fromJson(reader);
                        if (id != null) break;
                        JsonDataException jsonDataException = Util.unexpectedNull("id", "id", reader);
                        Intrinsics.checkNotNullExpressionValue(jsonDataException, "unexpectedNull(...)");
                        throw jsonDataException;
                    }
                }
                continue;
            }
            // An unknown key is skipped together with its value.
            reader.skipName();
            reader.skipValue();
        }

        reader.endObject();

        // Absent keys are checked in the order name, default, id, so only the first missing one is
        // reported; the path is read after endObject.
        if (name == null) {
            JsonDataException jsonDataException = Util.missingProperty("name", "name", reader);
            Intrinsics.checkNotNullExpressionValue(jsonDataException, "missingProperty(...)");
            throw jsonDataException;
        }
        if (isDefault == null) {
            JsonDataException jsonDataException = Util.missingProperty("isDefault", "default", reader);
            Intrinsics.checkNotNullExpressionValue(jsonDataException, "missingProperty(...)");
            throw jsonDataException;
        }
        // Unboxed only after the null check, so this cannot throw.
        boolean isDefaultValue = isDefault;
        if (id == null) {
            JsonDataException jsonDataException = Util.missingProperty("id", "id", reader);
            Intrinsics.checkNotNullExpressionValue(jsonDataException, "missingProperty(...)");
            throw jsonDataException;
        }
        return new InputFieldChoice(name, isDefaultValue, id);
    }

    @Override
    public void toJson(JsonWriter writer, @Nullable InputFieldChoice inputFieldChoice) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        if (inputFieldChoice == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        // Keys are written in the same order the options list them.
        writer.beginObject();
        writer.name("name");
        this.stringAdapter.toJson(writer, inputFieldChoice.getName());
        writer.name("default");
        this.booleanAdapter.toJson(writer, inputFieldChoice.isDefault());
        writer.name("id");
        this.stringAdapter.toJson(writer, inputFieldChoice.getId());
        writer.endObject();
    }

    @Override
    public String toString() {
        String typeName = "InputFieldChoice";
        // 38 is only the builder's starting capacity; the result is
        // GeneratedJsonAdapter(InputFieldChoice).
        String format = new StringBuilder(38).append("GeneratedJsonAdapter(").append(typeName).append(')').toString();
        Intrinsics.checkNotNullExpressionValue(format, "StringBuilder(capacity).\u2026builderAction).toString()");
        return format;
    }
}
