/*
 * Converts ListChoice to and from a JSON object with four required string keys: text, id, kurztext
 * and icon. One String adapter from Moshi serves all four. fromJson reads keys in any order into
 * local slots and rejects a null value immediately. After the object closes, it throws
 * missingProperty for the first absent key in the order text, id, kurztext, icon; toJson writes
 * the four keys back in that same order.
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

public final class ListChoiceJsonAdapter extends JsonAdapter<ListChoice> {
    /**
     * Index 0 is text, 1 id, 2 kurztext, 3 icon, and the switch cases in fromJson rely on this
     * order.
     */
    private final JsonReader.Options options;
    private final JsonAdapter<String> stringAdapter;

    public ListChoiceJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options of = JsonReader.Options.of("text", "id", "kurztext", "icon");
        Intrinsics.checkNotNullExpressionValue(of, "of(...)");
        this.options = of;
        JsonAdapter adapter = moshi.adapter(String.class, SetsKt.emptySet(), "text");
        Intrinsics.checkNotNullExpressionValue(adapter, "adapter(...)");
        this.stringAdapter = adapter;
    }

    @Override
    public ListChoice fromJson(JsonReader reader) throws java.io.IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        // str holds kurztext and str2 holds icon. text and id live in str4 and str3 across passes,
        // and in str5 and str6 within a pass.
        String str = null;
        String str2 = null;
        String str3 = null;
        String str4 = null;
        while (true) {
            // The snapshot pair is refreshed at the top of each pass and written back at the
            // bottom, so a value read in one case survives into later passes.
            String str5 = str4;
            String str6 = str3;
            if (!reader.hasNext()) {
                reader.endObject();
                // Example: {"id":"7","text":"B","kurztext":"b"} reaches these checks with icon
                // still null. text, id and kurztext are set, so it throws missingProperty for
                // icon.
                if (str5 == null) {
                    JsonDataException missingProperty = Util.missingProperty("text", "text", reader);
                    Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(...)");
                    throw missingProperty;
                } else if (str6 == null) {
                    JsonDataException missingProperty2 = Util.missingProperty("id", "id", reader);
                    Intrinsics.checkNotNullExpressionValue(missingProperty2, "missingProperty(...)");
                    throw missingProperty2;
                } else if (str == null) {
                    JsonDataException missingProperty3 = Util.missingProperty("shortText", "kurztext", reader);
                    Intrinsics.checkNotNullExpressionValue(missingProperty3, "missingProperty(...)");
                    throw missingProperty3;
                } else if (str2 != null) {
                    // Arguments follow constructor order: the text value, the id value, the
                    // kurztext value, then the icon value.
                    return new ListChoice(str5, str6, str, str2);
                } else {
                    JsonDataException missingProperty4 = Util.missingProperty("icon", "icon", reader);
                    Intrinsics.checkNotNullExpressionValue(missingProperty4, "missingProperty(...)");
                    throw missingProperty4;
                }
            } else {
                int selectName = reader.selectName(this.options);
                switch (selectName) {
                    case 0:
                        // A JSON null here throws unexpectedNull instead of leaving the slot
                        // empty, so a null value and a missing key give different errors.
                        str5 = this.stringAdapter.fromJson(reader);
                        if (str5 == null) {
                            JsonDataException unexpectedNull = Util.unexpectedNull("text", "text", reader);
                            Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(...)");
                            throw unexpectedNull;
                        }
                        break;
                    case 1:
                        str6 = this.stringAdapter.fromJson(reader);
                        if (str6 != null) {
                            break;
                        } else {
                            JsonDataException unexpectedNull2 = Util.unexpectedNull("id", "id", reader);
                            Intrinsics.checkNotNullExpressionValue(unexpectedNull2, "unexpectedNull(...)");
                            throw unexpectedNull2;
                        }
                    case 2:
                        str = this.stringAdapter.fromJson(reader);
                        if (str != null) {
                            break;
                        } else {
                            JsonDataException unexpectedNull3 = Util.unexpectedNull("shortText", "kurztext", reader);
                            Intrinsics.checkNotNullExpressionValue(unexpectedNull3, "unexpectedNull(...)");
                            throw unexpectedNull3;
                        }
                    case 3:
                        str2 = this.stringAdapter.fromJson(reader);
                        if (str2 != null) {
                            break;
                        } else {
                            JsonDataException unexpectedNull4 = Util.unexpectedNull("icon", "icon", reader);
                            Intrinsics.checkNotNullExpressionValue(unexpectedNull4, "unexpectedNull(...)");
                            throw unexpectedNull4;
                        }
                    // Keys outside the table are skipped together with their values.
                    case -1:
                        reader.skipName();
                        reader.skipValue();
                        break;
                }
                // Writes this pass's values back. Without this step, text and id read in this pass
                // would be lost at the next snapshot.
                str4 = str5;
                str3 = str6;
            }
        }
    }

    /**
     * A null ListChoice throws NullPointerException instead of being written as JSON null; wrap
     * the adapter with nullSafe() when nulls must be written.
     */
    @Override
    public void toJson(JsonWriter writer, @Nullable ListChoice listChoice) throws java.io.IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        if (listChoice != null) {
            writer.beginObject();
            writer.name("text");
            this.stringAdapter.toJson(writer, listChoice.getText());
            writer.name("id");
            this.stringAdapter.toJson(writer, listChoice.getId());
            writer.name("kurztext");
            this.stringAdapter.toJson(writer, listChoice.getShortText());
            writer.name("icon");
            this.stringAdapter.toJson(writer, listChoice.getIcon());
            writer.endObject();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    /**
     * Returns GeneratedJsonAdapter(ListChoice); the capacity 32 only sizes the builder.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(32);
        sb.append("GeneratedJsonAdapter(");
        sb.append("ListChoice");
        sb.append(')');
        String sb2 = sb.toString();
        Intrinsics.checkNotNullExpressionValue(sb2, "StringBuilder(capacity).\u2026builderAction).toString()");
        return sb2;
    }
}
