/*
 * Converts ListChoiceWithInput to and from a JSON object with the keys text, id, kurztext, icon
 * and zeige_textfeld. The constructor resolves the name table and the delegate adapters once, and
 * both directions then reuse them. fromJson matches each key by its index in that table and stores
 * the value in a local. Only after the whole object is consumed does it check that all five were
 * present, and then it builds the instance. toJson writes the same five keys back in a fixed
 * order.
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

public final class ListChoiceWithInputJsonAdapter extends JsonAdapter<ListChoiceWithInput> {
    /**
     * Names are matched by position: the switch in fromJson relies on text=0, id=1, kurztext=2,
     * icon=3, zeige_textfeld=4. Reordering this list without changing the cases would map values
     * to the wrong fields.
     */
    private final JsonReader.Options options;
    /**
     * One delegate serves all four string properties, even though it is requested under the label
     * text.
     */
    private final JsonAdapter<String> stringAdapter;
    private final JsonAdapter<Boolean> booleanAdapter;

    /**
     * Resolves everything once, so per-call work is only reading or writing; it throws if moshi is
     * null.
     */
    public ListChoiceWithInputJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options names = JsonReader.Options.of(
            "text",
            "id",
            "kurztext",
            "icon",
            "zeige_textfeld"
        );
        Intrinsics.checkNotNullExpressionValue(names, "of(...)");
        options = names;
        JsonAdapter<String> adapter = moshi.adapter(
            String.class,
            SetsKt.emptySet(),
            "text"
        );
        Intrinsics.checkNotNullExpressionValue(adapter, "adapter(...)");
        stringAdapter = adapter;
        JsonAdapter<Boolean> adapter1 = moshi.adapter(
            boolean.class,
            SetsKt.emptySet(),
            "requestInput"
        );
        Intrinsics.checkNotNullExpressionValue(adapter1, "adapter(...)");
        booleanAdapter = adapter1;
    }

    @Override
    public ListChoiceWithInput fromJson(JsonReader reader) throws IOException {
        // Every local starts null, so null after the loop means the key never appeared.
        // requestInput is boxed for the same reason, since a primitive false could not mark
        // absence.
        String text = null;
        String shortText = null;
        String icon = null;
        Boolean requestInput = null;
        Intrinsics.checkNotNullParameter(reader, "reader");
        String idValue = null;
        reader.beginObject();
        while (reader.hasNext()) {
            // selectName returns the matching index from options or -1. A repeated key simply
            // overwrites the earlier value.
            switch (reader.selectName(options)) {
                case 0: {
                    text = stringAdapter.fromJson(reader);
                    // An explicit JSON null fails here at once with unexpectedNull, naming both
                    // the property and the JSON key, rather than waiting for the missing-property
                    // checks below.
                    if (text == null) {
                        JsonDataException jsonDataException = Util.unexpectedNull(
                            "text",
                            "text",
                            reader
                        );
                        Intrinsics.checkNotNullExpressionValue(jsonDataException, "unexpectedNull(...)");
                        throw jsonDataException;
                    }
                    break;
                }
                case 1: {
                    idValue = stringAdapter.fromJson(reader);
                    if (idValue == null) {
                        JsonDataException jsonDataException = Util.unexpectedNull("id", "id", reader);
                        Intrinsics.checkNotNullExpressionValue(jsonDataException, "unexpectedNull(...)");
                        throw jsonDataException;
                    }
                    break;
                }
                case 2: {
                    shortText = stringAdapter.fromJson(reader);
                    if (shortText == null) {
                        JsonDataException jsonDataException = Util.unexpectedNull(
                            "shortText",
                            "kurztext",
                            reader
                        );
                        Intrinsics.checkNotNullExpressionValue(jsonDataException, "unexpectedNull(...)");
                        throw jsonDataException;
                    }
                    break;
                }
                case 3: {
                    icon = stringAdapter.fromJson(reader);
                    if (icon == null) {
                        JsonDataException jsonDataException = Util.unexpectedNull(
                            "icon",
                            "icon",
                            reader
                        );
                        Intrinsics.checkNotNullExpressionValue(jsonDataException, "unexpectedNull(...)");
                        throw jsonDataException;
                    }
                    break;
                }
                case 4: {
                    requestInput = booleanAdapter.fromJson(reader);
                    if (requestInput == null) {
                        JsonDataException jsonDataException = Util.unexpectedNull(
                            "requestInput",
                            "zeige_textfeld",
                            reader
                        );
                        Intrinsics.checkNotNullExpressionValue(jsonDataException, "unexpectedNull(...)");
                        throw jsonDataException;
                    }
                    break;
                }
                // On no match selectName leaves the name unconsumed, so it must be skipped before
                // its value. Unknown keys are ignored this way, with nested values skipped whole.
                case -1: {
                    reader.skipName();
                    reader.skipValue();
                    break;
                }
                // With five names, selectName yields only 0 to 4 or -1, so nothing reaches this
                // branch.
                default:
            }
        }
        reader.endObject();
        // Presence is checked only after the object ends, so key order in the input does not
        // matter. The checks run in parameter order, so for {} the error reported is the one for
        // text.
        if (text == null) {
            JsonDataException jsonDataException = Util.missingProperty("text", "text", reader);
            Intrinsics.checkNotNullExpressionValue(jsonDataException, "missingProperty(...)");
            throw jsonDataException;
        }
        if (idValue == null) {
            JsonDataException jsonDataException = Util.missingProperty("id", "id", reader);
            Intrinsics.checkNotNullExpressionValue(jsonDataException, "missingProperty(...)");
            throw jsonDataException;
        }
        if (shortText == null) {
            JsonDataException jsonDataException = Util.missingProperty(
                "shortText",
                "kurztext",
                reader
            );
            Intrinsics.checkNotNullExpressionValue(jsonDataException, "missingProperty(...)");
            throw jsonDataException;
        }
        if (icon == null) {
            JsonDataException jsonDataException = Util.missingProperty("icon", "icon", reader);
            Intrinsics.checkNotNullExpressionValue(jsonDataException, "missingProperty(...)");
            throw jsonDataException;
        }
        if (requestInput == null) {
            JsonDataException jsonDataException = Util.missingProperty(
                "requestInput",
                "zeige_textfeld",
                reader
            );
            Intrinsics.checkNotNullExpressionValue(jsonDataException, "missingProperty(...)");
            throw jsonDataException;
        }
        // Unboxing requestInput here cannot fail, because the check above guarantees it is
        // non-null.
        return new ListChoiceWithInput(
            text,
            idValue,
            shortText,
            icon,
            requestInput.booleanValue()
        );
    }

    @Override
    public void toJson(JsonWriter writer, @Nullable ListChoiceWithInput value_) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // Writing a null object is refused; wrapping this adapter with nullSafe() lets null be
        // written instead.
        if (value_ == null) {
            throw new NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            );
        }
        // All five keys are written every time, in the same order and under the same JSON names
        // that fromJson reads.
        writer.beginObject();
        writer.name("text");
        stringAdapter.toJson(writer, value_.getText());
        writer.name("id");
        stringAdapter.toJson(writer, value_.getId());
        writer.name("kurztext");
        stringAdapter.toJson(writer, value_.getShortText());
        writer.name("icon");
        stringAdapter.toJson(writer, value_.getIcon());
        writer.name("zeige_textfeld");
        booleanAdapter.toJson(writer, value_.getRequestInput());
        writer.endObject();
    }

    @Override
    public String toString() {
        // Capacity 41 is the exact result length: 21 for GeneratedJsonAdapter( plus 19 for
        // ListChoiceWithInput plus 1 for the closing parenthesis.
        StringBuilder sb = new StringBuilder(41);
        sb.append("GeneratedJsonAdapter(").append("ListChoiceWithInput").append(')');
        String checkNotNullExpressionValue = sb.toString();
        Intrinsics.checkNotNullExpressionValue(
                checkNotNullExpressionValue,
                "StringBuilder(capacity).\u2026builderAction).toString()"
        );
        return checkNotNullExpressionValue;
    }
}
