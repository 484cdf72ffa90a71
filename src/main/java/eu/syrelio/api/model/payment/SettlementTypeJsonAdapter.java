/*
 * Converts between a JSON object with the keys id and titel and a SettlementType holding two
 * non-null strings. The constructor builds the key table and one String adapter from the Moshi
 * instance. fromJson walks the object once and fills id and title by key index. Only after the
 * closing brace does it check that both were seen, and then it calls the two-argument constructor.
 * toJson writes the same two keys back in fixed order, so a round trip keeps the key titel while
 * the Java side calls it title.
 */
package eu.syrelio.api.model.payment;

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

/**
 * A {@link JsonAdapter} implementation for the {@link SettlementType} class.
 */
public final class SettlementTypeJsonAdapter extends JsonAdapter<SettlementType> {
    /**
     * Positions in this key table fix the indices selectName returns: 0 for id, 1 for titel.
     * Reordering the array means reordering the branches in fromJson.
     */
    private final JsonReader.Options options;

    /**
     * One String adapter serves both fields, since both are plain non-null strings.
     */
    private final JsonAdapter<String> stringAdapter;

    public SettlementTypeJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options of = JsonReader.Options.of(new String[]{"id", "titel"});
        Intrinsics.checkNotNullExpressionValue(of, "of(...)");
        this.options = of;
        JsonAdapter<String> adapter = moshi.adapter(String.class, SetsKt.emptySet(), "iD");
        Intrinsics.checkNotNullExpressionValue(adapter, "adapter(...)");
        this.stringAdapter = adapter;
    }

    @Override
    public SettlementType fromJson(JsonReader jsonReader) throws IOException {
        Intrinsics.checkNotNullParameter(jsonReader, "reader");
        String id = null;
        String title = null;
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            // Gives the key's index in options, or -1 for a key not in the table. A repeated key
            // is read again and the last value wins.
            int selectName = jsonReader.selectName(this.options);
            if (selectName == -1) {
                jsonReader.skipName();
                jsonReader.skipValue();
            } else if (selectName != 0) {
                // Only index 1 remains here. An explicit JSON null for titel fails at once rather
                // than waiting for the missing-property check after the loop.
                if (selectName == 1 && (title = this.stringAdapter.fromJson(jsonReader)) == null) {
                    JsonDataException unexpectedNull = Util.unexpectedNull("title", "titel", jsonReader);
                    Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(...)");
                    throw unexpectedNull;
                }
            } else if ((id = this.stringAdapter.fromJson(jsonReader)) == null) {
                JsonDataException unexpectedNull2 = Util.unexpectedNull("iD", "id", jsonReader);
                Intrinsics.checkNotNullExpressionValue(unexpectedNull2, "unexpectedNull(...)");
                throw unexpectedNull2;
            }
        }
        jsonReader.endObject();
        // Presence is checked after endObject with id first, so an empty object reports id as
        // missing, not titel.
        if (id == null) {
            JsonDataException missingProperty = Util.missingProperty("iD", "id", jsonReader);
            Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(...)");
            throw missingProperty;
        } else if (title != null) {
            return new SettlementType(id, title);
        } else {
            JsonDataException missingProperty2 = Util.missingProperty("title", "titel", jsonReader);
            Intrinsics.checkNotNullExpressionValue(missingProperty2, "missingProperty(...)");
            throw missingProperty2;
        }
    }

    @Override
    public void toJson(JsonWriter jsonWriter, @Nullable SettlementType settlementType) throws IOException {
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        if (settlementType != null) {
            jsonWriter.beginObject();
            jsonWriter.name("id");
            this.stringAdapter.toJson(jsonWriter, settlementType.getID());
            jsonWriter.name("titel");
            this.stringAdapter.toJson(jsonWriter, settlementType.getTitle());
            jsonWriter.endObject();
            return;
        }
        // Writing JSON null is left to a nullSafe() wrapper, which handles null before this method
        // is reached.
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public String toString() {
        // Capacity 36 is the exact length: 21 characters for the prefix with its parenthesis, 14
        // for SettlementType, 1 for the closing parenthesis.
        String sb2 = new StringBuilder(36).append("GeneratedJsonAdapter(").append("SettlementType").append(')').toString();
        Intrinsics.checkNotNullExpressionValue(sb2, "StringBuilder(capacity).…builderAction).toString()");
        return sb2;
    }
}
