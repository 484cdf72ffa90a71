/*
 * Reads and writes OptionPaymentValue as a JSON object with the single key paymentmethod_id
 * through Moshi. fromJson skips every other key and rejects a null identifier as soon as it is
 * read. After the object ends, it fails if the key never appeared. toJson writes the one key back.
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

public final class OptionPaymentValueJsonAdapter extends JsonAdapter<OptionPaymentValue> {
    /**
     * Lists only paymentmethod_id, so selectName yields 0 for it and -1 for anything else.
     */
    private final JsonReader.Options options;
    private final JsonAdapter<String> stringAdapter;

    public OptionPaymentValueJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options names = JsonReader.Options.of("paymentmethod_id");
        Intrinsics.checkNotNullExpressionValue(names, "of(...)");
        this.options = names;
        JsonAdapter paymentMethodAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "paymentMethodID");
        Intrinsics.checkNotNullExpressionValue(paymentMethodAdapter, "adapter(...)");
        this.stringAdapter = paymentMethodAdapter;
    }

    @Override
    public OptionPaymentValue fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        String paymentMethodID = null;
        while (reader.hasNext()) {
            int index = reader.selectName(this.options);
            // An input such as {"paymentmethod_id":"x","extra":1} leaves the name extra unread.
            // skipName and skipValue drop that pair and the loop continues.
            if (index == -1) {
                reader.skipName();
                reader.skipValue();
            } else if (index == 0 && (paymentMethodID = this.stringAdapter.fromJson(reader)) == null) {
                // The error names both the Java property and the JSON key, so the message shows
                // paymentmethod_id as it appeared in the input.
                JsonDataException exception = Util.unexpectedNull("paymentMethodID", "paymentmethod_id", reader);
                Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(...)");
                throw exception;
            }
        }
        reader.endObject();
        // An empty object {} ends the loop with paymentMethodID still null and falls through to
        // the missing-property error.
        if (paymentMethodID != null) {
            return new OptionPaymentValue(paymentMethodID);
        }
        JsonDataException exception = Util.missingProperty("paymentMethodID", "paymentmethod_id", reader);
        Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(...)");
        throw exception;
    }

    @Override
    public void toJson(JsonWriter writer, @Nullable OptionPaymentValue optionPaymentValue) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        if (optionPaymentValue != null) {
            writer.beginObject();
            writer.name("paymentmethod_id");
            this.stringAdapter.toJson(writer, optionPaymentValue.getPaymentMethodID());
            writer.endObject();
            return;
        }
        // Null input is refused; wrap the adapter with nullSafe() to write a JSON null.
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public String toString() {
        // Capacity 40 matches the 21 + 18 + 1 characters of the result.
        return ((StringBuilder) new StringBuilder(40).append("GeneratedJsonAdapter(").append("OptionPaymentValue")).append(')').toString();
    }
}
