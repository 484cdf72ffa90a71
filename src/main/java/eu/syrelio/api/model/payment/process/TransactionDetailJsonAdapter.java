/*
 * Converts TransactionDetail to and from a JSON object with keys status and text, using Moshi.
 * Both values are required and non-null, so fromJson needs no default mask or reflective
 * constructor. It reads the keys, skips unknown ones, then either calls the constructor directly
 * or throws a JsonDataException. toJson writes both keys in the same order.
 */
package eu.syrelio.api.model.payment.process;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import java.io.IOException;

import kotlin.collections.SetsKt;

import org.jetbrains.annotations.Nullable;

public final class TransactionDetailJsonAdapter extends JsonAdapter<TransactionDetail> {
    private final JsonReader.Options options;
    private final JsonAdapter<TransactionDetailStatus> transactionDetailStatusAdapter;
    private final JsonAdapter<String> stringAdapter;

    public TransactionDetailJsonAdapter(Moshi moshi) {
        // status maps to index 0 and text to index 1 in selectName.
        JsonReader.Options jsonOptions = JsonReader.Options.of("status", "text");
        this.options = jsonOptions;
        JsonAdapter<TransactionDetailStatus> adapter = moshi.adapter(TransactionDetailStatus.class, SetsKt.emptySet(), "status");
        this.transactionDetailStatusAdapter = adapter;
        JsonAdapter<String> adapter2 = moshi.adapter(String.class, SetsKt.emptySet(), "statusText");
        this.stringAdapter = adapter2;

    }

    @Override
    public TransactionDetail fromJson(JsonReader reader) throws IOException {
        reader.beginObject();
        TransactionDetailStatus status = null;
        String statusText = null;
        while (reader.hasNext()) {
            int index = reader.selectName(this.options);
            if (index != -1) {
                if (index == 0) {
                    status = this.transactionDetailStatusAdapter.fromJson(reader);
                    // A JSON null fails at once via unexpectedNull, which names both the Java
                    // property and the JSON key.
                    if (status == null) {
                        JsonDataException exception = Util.unexpectedNull("status", "status", reader);
                        throw exception;
                    }
                } else if (index == 1) {
                    statusText = this.stringAdapter.fromJson(reader);
                    if (statusText == null) {
                        JsonDataException exception = Util.unexpectedNull("statusText", "text", reader);
                        throw exception;
                    }
                } else {
                    continue;
                }
            } else {
                // Unknown keys are consumed together with their values, so extra fields are
                // ignored.
                reader.skipName();
                reader.skipValue();
            }
        }
        reader.endObject();
        // A missing key is reported only after the object ends, and status is checked first, so an
        // object lacking both keys reports status. Example: {"status":"OFFEN"} passes this check,
        // then fails for statusText at key text.
        if (status == null) {
            JsonDataException exception = Util.missingProperty("status", "status", reader);
            throw exception;
        }
        if (statusText != null) {
            return new TransactionDetail(status, statusText);
        }
        JsonDataException exception = Util.missingProperty("statusText", "text", reader);
        throw exception;
    }

    @Override
    public void toJson(JsonWriter writer, @Nullable TransactionDetail rdPaymentDetailData) throws IOException {
        if (rdPaymentDetailData == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.beginObject();
        writer.name("status");
        // Status goes through the enum adapter, so its German @Json name appears in the output.
        this.transactionDetailStatusAdapter.toJson(writer, rdPaymentDetailData.getStatus());
        writer.name("text");
        this.stringAdapter.toJson(writer, rdPaymentDetailData.getStatusText());
        writer.endObject();
    }

    @Override
    public String toString() {
        // 39 is the exact length: 21 for the prefix, 17 for the class name and 1 for the
        // parenthesis.
        StringBuilder builder = new StringBuilder(39);
        builder.append("GeneratedJsonAdapter(");
        builder.append("TransactionDetail");
        builder.append(')');
        String string = builder.toString();
        return string;
    }
}
