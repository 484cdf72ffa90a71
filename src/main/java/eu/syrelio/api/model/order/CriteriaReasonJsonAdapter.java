/*
 * Converts CriteriaReason to and from a JSON object with three required keys: "id" and "titel" as
 * non-null strings and "freitext_eingabe" as a boolean. fromJson gathers the values into nullable
 * locals in any key order and throws at once on a JSON null. After the object closes it checks
 * presence in the order id, title, flag, and then calls the constructor. toJson writes the three
 * keys in the same order and rejects a null reason.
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

public final class CriteriaReasonJsonAdapter extends JsonAdapter<CriteriaReason> {
    private final JsonReader.Options options;
    private final JsonAdapter<String> stringAdapter;
    private final JsonAdapter<Boolean> booleanAdapter;

    public CriteriaReasonJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // The order fixes the indexes tested in fromJson: 0 is "id", 1 is "titel", 2 is
        // "freitext_eingabe".
        JsonReader.Options of = JsonReader.Options.of("id", "titel", "freitext_eingabe");
        Intrinsics.checkNotNullExpressionValue(of, "of(...)");
        this.options = of;
        JsonAdapter adapter = moshi.adapter(String.class, SetsKt.emptySet(), "id");
        Intrinsics.checkNotNullExpressionValue(adapter, "adapter(...)");
        this.stringAdapter = adapter;
        // Looked up for the primitive boolean type; its values are boxed when they pass through
        // this adapter.
        JsonAdapter booleanAdapter = moshi.adapter(Boolean.TYPE, SetsKt.emptySet(), "supportsCustomMessage");
        Intrinsics.checkNotNullExpressionValue(booleanAdapter, "adapter(...)");
        this.booleanAdapter = booleanAdapter;
    }

    @Override
    public CriteriaReason fromJson(JsonReader jsonReader) throws java.io.IOException {
        Intrinsics.checkNotNullParameter(jsonReader, "reader");
        jsonReader.beginObject();
        String id = null;
        String title = null;
        // Kept boxed so that null can mean the key has not appeared yet, which a primitive could
        // not express.
        Boolean supportsCustomMessage = null;
        while (jsonReader.hasNext()) {
            int selectName = jsonReader.selectName(this.options);
            if (selectName != -1) {
                if (selectName == 0) {
                    // A JSON null for a required key fails immediately, naming both the property
                    // and its JSON key.
                    if ((id = this.stringAdapter.fromJson(jsonReader)) == null) {
                        JsonDataException unexpectedNull = Util.unexpectedNull("id", "id", jsonReader);
                        Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(...)");
                        throw unexpectedNull;
                    }
                } else if (selectName == 1) {
                    // A repeated "titel" overwrites the earlier value; only the last one is used.
                    title = this.stringAdapter.fromJson(jsonReader);
                    if (title == null) {
                        JsonDataException unexpectedNull = Util.unexpectedNull("title", "titel", jsonReader);
                        Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(...)");
                        throw unexpectedNull;
                    }
                } else if (selectName == 2) {
                    supportsCustomMessage = this.booleanAdapter.fromJson(jsonReader);
                    if (supportsCustomMessage == null) {
                        JsonDataException unexpectedNull = Util.unexpectedNull("supportsCustomMessage", "freitext_eingabe", jsonReader);
                        Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(...)");
                        throw unexpectedNull;
                    }
                }
            } else {
                // Unknown keys are skipped together with their entire value, so extra fields do
                // not break parsing.
                jsonReader.skipName();
                jsonReader.skipValue();
            }
        }
        jsonReader.endObject();
        // The checks run in a fixed order. For example {"id":"a"} fails on the title, reported as
        // the property title under the key "titel", before the flag is even considered.
        if (id == null) {
            JsonDataException missingProperty = Util.missingProperty("id", "id", jsonReader);
            Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(...)");
            throw missingProperty;
        } else if (title == null) {
            JsonDataException missingProperty = Util.missingProperty("title", "titel", jsonReader);
            Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(...)");
            throw missingProperty;
        } else if (supportsCustomMessage != null) {
            // Unboxing is reached only after every required value has been found.
            return new CriteriaReason(id, title, supportsCustomMessage.booleanValue());
        } else {
            JsonDataException missingProperty = Util.missingProperty("supportsCustomMessage", "freitext_eingabe", jsonReader);
            Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(...)");
            throw missingProperty;
        }
    }

    @Override
    public void toJson(JsonWriter jsonWriter, @Nullable CriteriaReason criteriaReason) throws java.io.IOException {
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        if (criteriaReason != null) {
            jsonWriter.beginObject();
            jsonWriter.name("id");
            this.stringAdapter.toJson(jsonWriter, criteriaReason.getId());
            jsonWriter.name("titel");
            this.stringAdapter.toJson(jsonWriter, criteriaReason.getTitle());
            jsonWriter.name("freitext_eingabe");
            // The primitive flag is boxed for the Boolean adapter.
            this.booleanAdapter.toJson(jsonWriter, Boolean.valueOf(criteriaReason.getSupportsCustomMessage()));
            jsonWriter.endObject();
            return;
        }
        // A null reason is refused rather than written as a JSON null.
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public String toString() {
        // The capacity only presizes the builder; the text is always
        // GeneratedJsonAdapter(CriteriaReason).
        StringBuilder sb = new StringBuilder(36);
        sb.append("GeneratedJsonAdapter(");
        sb.append("CriteriaReason");
        sb.append(')');
        String result = sb.toString();
        Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).\u2026builderAction).toString()");
        return result;
    }
}
