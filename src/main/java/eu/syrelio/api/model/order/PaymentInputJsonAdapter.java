/*
 * Moshi adapter for PaymentInput. It uses a nullable string adapter for "anzeigetext" and a list
 * adapter for "feldliste". Reading walks the object once, collecting both values, skipping unknown
 * keys and then enforcing that the field list was present. Writing emits both keys in a fixed
 * order.
 */
package eu.syrelio.api.model.order;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import com.squareup.moshi.internal.Util;

import java.io.IOException;
import java.util.List;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.Nullable;

public final class PaymentInputJsonAdapter extends JsonAdapter<PaymentInput> {
    private final JsonAdapter<List<InputField>> listOfInputFieldAdapter;
    private final JsonReader.Options options;
    private final JsonAdapter<String> nullableStringAdapter;

    public PaymentInputJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // Option indexes follow this order: 0 is the text and 1 is the field list, which the
        // branches in fromJson depend on.
        JsonReader.Options readerOptions = JsonReader.Options.of("anzeigetext", "feldliste");
        Intrinsics.checkNotNullExpressionValue(readerOptions, "of(...)");
        this.options = readerOptions;
        JsonAdapter<String> textAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "text");
        Intrinsics.checkNotNullExpressionValue(textAdapter, "adapter(...)");
        this.nullableStringAdapter = textAdapter;
        // Element conversion is delegated to whatever adapter Moshi resolves for InputField.
        JsonAdapter<List<InputField>> fieldListAdapter = moshi.adapter(Types.newParameterizedType(List.class, InputField.class), SetsKt.emptySet(), "fieldList");
        Intrinsics.checkNotNullExpressionValue(fieldListAdapter, "adapter(...)");
        this.listOfInputFieldAdapter = fieldListAdapter;
    }

    @Override // com.squareup.moshi.JsonAdapter
    public String toString() {
        return new StringBuilder(34).append("GeneratedJsonAdapter(").append("PaymentInput").append(')').toString();
    }

    @Override // com.squareup.moshi.JsonAdapter
    public PaymentInput fromJson(JsonReader reader) throws IOException {
        List<InputField> list;
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        String text = null;
        List<InputField> fieldList = null;
        while (reader.hasNext()) {
            int index = reader.selectName(this.options);
            if (index == -1) {
                reader.skipName();
                reader.skipValue();
            } else if (index != 0) {
                if (index == 1 && (fieldList = this.listOfInputFieldAdapter.fromJson(reader)) == null) {
                    JsonDataException unexpected = Util.unexpectedNull("fieldList", "feldliste", reader);
                    Intrinsics.checkNotNullExpressionValue(unexpected, "unexpectedNull(...)");
                    throw unexpected;
                }
            } else {
                // The text accepts an explicit JSON null as well as absence; either way it stays
                // null.
                text = this.nullableStringAdapter.fromJson(reader);
            }
        }
        reader.endObject();
        // A missing "feldliste" throws after the whole object is consumed. An absent "anzeigetext"
        // is allowed.
        if (fieldList != null) {
            list = fieldList;
        } else {
            JsonDataException missing = Util.missingProperty("fieldList", "feldliste", reader);
            Intrinsics.checkNotNullExpressionValue(missing, "missingProperty(...)");
            throw missing;
        }
        return new PaymentInput(text, list);
    }

    @Override // com.squareup.moshi.JsonAdapter
    public void toJson(JsonWriter writer, @Nullable PaymentInput paymentInput) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        if (paymentInput != null) {
            writer.beginObject();
            writer.name("anzeigetext");
            // A null text is passed to the writer as a null value; whether the key then appears
            // depends on the writer's serializeNulls setting.
            this.nullableStringAdapter.toJson(writer, paymentInput.getText());
            writer.name("feldliste");
            this.listOfInputFieldAdapter.toJson(writer, paymentInput.getFieldList());
            writer.endObject();
            return;
        }
        // A null PaymentInput is rejected here; callers must wrap the adapter with nullSafe() to
        // write JSON null.
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }
}
