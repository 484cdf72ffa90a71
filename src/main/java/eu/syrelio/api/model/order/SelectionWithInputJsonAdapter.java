/*
 * Moshi adapter that reads and writes SelectionWithInput. The constructor fixes a two-key options
 * table and fetches String adapters from the Moshi instance. fromJson walks one object, matching
 * each key by its index in that table, and requires "auswahl" before building the instance;
 * "textfeld" may be null or absent. toJson writes both keys in a fixed order.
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

public final class SelectionWithInputJsonAdapter extends JsonAdapter<SelectionWithInput> {
    private final JsonReader.Options options;
    private final JsonAdapter<String> stringAdapter;
    private final JsonAdapter<String> nullableStringAdapter;

    public SelectionWithInputJsonAdapter(final Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // Index 0 is "auswahl" and 1 is "textfeld"; these positions must stay in step with the
        // case labels in fromJson.
        JsonReader.Options options = JsonReader.Options.of("auswahl", "textfeld");
        Intrinsics.checkNotNullExpressionValue(options, "of(...)");
        this.options = options;
        JsonAdapter<String> stringAdapter = moshi.adapter(String.class, SetsKt.emptySet(),
                "selection");
        Intrinsics.checkNotNullExpressionValue(stringAdapter, "adapter(...)");
        this.stringAdapter = stringAdapter;
        // Same lookup as stringAdapter; the separate field only marks that fromJson accepts null
        // from this one.
        JsonAdapter<String> nullableStringAdapter = moshi.adapter(String.class,
                SetsKt.emptySet(), "additionalText");
        Intrinsics.checkNotNullExpressionValue(nullableStringAdapter, "adapter(...)");
        this.nullableStringAdapter = nullableStringAdapter;
    }

    @Override
    public SelectionWithInput fromJson(final JsonReader reader) throws java.io.IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        String selection = null;
        String additionalText = null;
        // Keys may arrive in any order, and a repeated key overwrites the earlier value.
        while (reader.hasNext()) {
            switch (reader.selectName(this.options)) {
                case -1:
                    // selectName does not consume an unmatched name, so both skipName and
                    // skipValue are needed to discard the pair and carry on.
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    selection = this.stringAdapter.fromJson(reader);
                    // An explicit JSON null for "auswahl" fails at once; an absent key is caught
                    // after the loop with a missing-property error instead.
                    if (selection == null) {
                        JsonDataException exception = Util.unexpectedNull("selection",
                                "auswahl", reader);
                        Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(...)");
                        throw exception;
                    }
                    break;
                case 1:
                    // A null or absent "textfeld" both leave additionalText null.
                    additionalText = this.nullableStringAdapter.fromJson(reader);
                    break;
                default:
                    break;
            }
        }
        reader.endObject();
        // Runs after endObject, so the whole object has been read before a missing "auswahl" is
        // reported.
        if (selection == null) {
            JsonDataException exception = Util.missingProperty("selection", "auswahl",
                    reader);
            Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(...)");
            throw exception;
        } else {
            return new SelectionWithInput(selection, additionalText);
        }
    }

    @Override
    public void toJson(final JsonWriter writer, @Nullable final SelectionWithInput value_) throws java.io.IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // Writing a null instance needs a nullSafe() wrapper around this adapter.
        if (value_ == null) {
            throw new NullPointerException(
                    "value_ was null! Wrap in .nullSafe() to write nullable values.");
        } else {
            writer.beginObject();
            writer.name("auswahl");
            this.stringAdapter.toJson(writer, value_.getSelection());
            writer.name("textfeld");
            this.nullableStringAdapter.toJson(writer, value_.getAdditionalText());
            writer.endObject();
        }
    }

    @Override
    public String toString() {
        // 40 matches the length of "GeneratedJsonAdapter(SelectionWithInput)": 21 + 18 + 1
        // characters.
        StringBuilder builder = new StringBuilder(40);
        builder.append("GeneratedJsonAdapter(").append("SelectionWithInput").append(')');
        String string = builder.toString();
        Intrinsics.checkNotNullExpressionValue(string, "StringBuilder(capacity).…builderAction).toString()");
        return string;
    }
}
