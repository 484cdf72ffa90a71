/*
 * Moshi adapter for PaymentInstrument. It uses three delegate adapters: a double adapter for the
 * amount, a non-null string adapter for the title and a nullable one for the icon. Reading
 * collects the values into boxed locals, then checks that amount and title were both supplied
 * before building the object. Writing emits the three keys in a fixed order.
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

public final class PaymentInstrumentJsonAdapter extends JsonAdapter<PaymentInstrument> {
    private final JsonAdapter<Double> doubleAdapter;
    private final JsonReader.Options options;
    private final JsonAdapter<String> stringAdapter;
    private final JsonAdapter<String> nullableStringAdapter;

    public PaymentInstrumentJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // Option indexes are 0 for the amount, 1 for the title and 2 for the icon, matching the
        // branches in fromJson.
        JsonReader.Options readerOptions = JsonReader.Options.of("betrag", "titel", "icon");
        Intrinsics.checkNotNullExpressionValue(readerOptions, "of(...)");
        this.options = readerOptions;
        // Double.TYPE asks Moshi for the primitive double adapter, whose values arrive boxed as
        // Double.
        JsonAdapter<Double> amountAdapter = moshi.adapter(Double.TYPE, SetsKt.emptySet(), "amount");
        Intrinsics.checkNotNullExpressionValue(amountAdapter, "adapter(...)");
        this.doubleAdapter = amountAdapter;
        JsonAdapter<String> titleAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "title");
        Intrinsics.checkNotNullExpressionValue(titleAdapter, "adapter(...)");
        this.stringAdapter = titleAdapter;
        // Kept separate from stringAdapter although the type is the same, because only this
        // field's null is accepted in fromJson.
        JsonAdapter<String> iconAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "icon");
        Intrinsics.checkNotNullExpressionValue(iconAdapter, "adapter(...)");
        this.nullableStringAdapter = iconAdapter;
    }

    @Override // com.squareup.moshi.JsonAdapter
    public String toString() {
        return new StringBuilder(39).append("GeneratedJsonAdapter(").append("PaymentInstrument").append(')').toString();
    }

    @Override // com.squareup.moshi.JsonAdapter
    public PaymentInstrument fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        // Boxed and nullable so that null can mean "key not seen yet", which drives the
        // missing-property checks after the loop.
        Double amount = null;
        String title = null;
        String icon = null;
        while (reader.hasNext()) {
            int index = reader.selectName(this.options);
            if (index == -1) {
                reader.skipName();
                reader.skipValue();
            } else if (index == 0) {
                // A present but null amount throws immediately with both the Kotlin name and the
                // JSON name in the message.
                amount = this.doubleAdapter.fromJson(reader);
                if (amount == null) {
                    JsonDataException unexpected = Util.unexpectedNull("amount", "betrag", reader);
                    Intrinsics.checkNotNullExpressionValue(unexpected, "unexpectedNull(...)");
                    throw unexpected;
                }
            } else if (index == 1) {
                title = this.stringAdapter.fromJson(reader);
                if (title == null) {
                    JsonDataException unexpectedTitle = Util.unexpectedNull("title", "titel", reader);
                    Intrinsics.checkNotNullExpressionValue(unexpectedTitle, "unexpectedNull(...)");
                    throw unexpectedTitle;
                }
            } else if (index == 2) {
                // The icon takes an explicit null or absence without error.
                icon = this.nullableStringAdapter.fromJson(reader);
            }
        }
        reader.endObject();
        // Amount is checked first, so an object missing both "betrag" and "titel" reports the
        // amount as the missing property.
        if (amount != null) {
            double doubleValue = amount.doubleValue();
            if (title != null) {
                return new PaymentInstrument(doubleValue, title, icon);
            }
            JsonDataException missing = Util.missingProperty("title", "titel", reader);
            Intrinsics.checkNotNullExpressionValue(missing, "missingProperty(...)");
            throw missing;
        }
        JsonDataException missingAmount = Util.missingProperty("amount", "betrag", reader);
        Intrinsics.checkNotNullExpressionValue(missingAmount, "missingProperty(...)");
        throw missingAmount;
    }

    @Override // com.squareup.moshi.JsonAdapter
    public void toJson(JsonWriter writer, @Nullable PaymentInstrument paymentInstrument) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        if (paymentInstrument != null) {
            writer.beginObject();
            writer.name("betrag");
            // The primitive amount is boxed again to go through the Double adapter.
            this.doubleAdapter.toJson(writer, Double.valueOf(paymentInstrument.getAmount()));
            writer.name("titel");
            this.stringAdapter.toJson(writer, paymentInstrument.getTitle());
            writer.name("icon");
            // A null icon is handed to the writer as a null value; whether the key appears depends
            // on the writer's serializeNulls setting.
            this.nullableStringAdapter.toJson(writer, paymentInstrument.getIcon());
            writer.endObject();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }
}
