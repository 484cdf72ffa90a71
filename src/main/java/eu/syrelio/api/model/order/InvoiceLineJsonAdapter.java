/*
 * Converts InvoiceLine to and from a JSON object with the four keys titel, nettobetrag, mwst_satz
 * and bruttobetrag. The constructor fetches a String adapter and a primitive double adapter from
 * Moshi and fixes the key table. fromJson collects values into local slots while reading, then
 * demands all four before building the line; toJson writes them back in the same key order. For
 * example, {"titel":"A","nettobetrag":10.0,"mwst_satz":7.0,"bruttobetrag":12.5} yields title A,
 * afterTax 10.0, taxPercent 7.0 and preTax 12.5.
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

public final class InvoiceLineJsonAdapter extends JsonAdapter<InvoiceLine> {
    /**
     * Index order is 0 titel, 1 nettobetrag, 2 mwst_satz, 3 bruttobetrag, and it must match the
     * switch cases in fromJson.
     */
    private final JsonReader.Options options;
    /**
     * One double adapter serves all three amounts.
     */
    private final JsonAdapter<Double> doubleAdapter;
    private final JsonAdapter<String> stringAdapter;

    public InvoiceLineJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options of = JsonReader.Options.of("titel", "nettobetrag", "mwst_satz", "bruttobetrag");
        Intrinsics.checkNotNullExpressionValue(of, "of(...)");
        this.options = of;
        JsonAdapter adapter = moshi.adapter(String.class, SetsKt.emptySet(), "title");
        Intrinsics.checkNotNullExpressionValue(adapter, "adapter(...)");
        this.stringAdapter = adapter;
        JsonAdapter adapter2 = moshi.adapter(Double.TYPE, SetsKt.emptySet(), "afterTax");
        Intrinsics.checkNotNullExpressionValue(adapter2, "adapter(...)");
        this.doubleAdapter = adapter2;
    }

    @Override
    public InvoiceLine fromJson(JsonReader reader) throws java.io.IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        // str holds the title across passes and is copied into str2 at the top of each loop. Every
        // case path ends by writing str2 back.
        String str = null;
        reader.beginObject();
        // d holds bruttobetrag, d2 mwst_satz and d3 nettobetrag. Each stays null until its key is
        // read.
        Double d = null;
        Double d2 = null;
        Double d3 = null;
        while (true) {
            String str2 = str;
            // After the closing brace, checks run in the order titel, nettobetrag, mwst_satz,
            // bruttobetrag, so the first missing key in that order is the one reported.
            if (!reader.hasNext()) {
                reader.endObject();
                if (str2 == null) {
                    JsonDataException missingProperty = Util.missingProperty("title", "titel", reader);
                    Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(...)");
                    throw missingProperty;
                } else if (d3 == null) {
                    JsonDataException missingProperty2 = Util.missingProperty("afterTax", "nettobetrag", reader);
                    Intrinsics.checkNotNullExpressionValue(missingProperty2, "missingProperty(...)");
                    throw missingProperty2;
                } else {
                    double doubleValue = d3.doubleValue();
                    if (d2 == null) {
                        JsonDataException missingProperty3 = Util.missingProperty("taxPercent", "mwst_satz", reader);
                        Intrinsics.checkNotNullExpressionValue(missingProperty3, "missingProperty(...)");
                        throw missingProperty3;
                    }
                    double doubleValue2 = d2.doubleValue();
                    if (d != null) {
                        // Arguments follow the constructor order title, afterTax, taxPercent,
                        // preTax, which is str2, d3, d2, d and not the order in which the slots
                        // are declared.
                        return new InvoiceLine(str2, doubleValue, doubleValue2, d.doubleValue());
                    }
                    JsonDataException missingProperty4 = Util.missingProperty("preTax", "bruttobetrag", reader);
                    Intrinsics.checkNotNullExpressionValue(missingProperty4, "missingProperty(...)");
                    throw missingProperty4;
                }
            } else {
                // selectName gives the index in options, or -1 for any other key, so the switch
                // needs no default.
                int selectName = reader.selectName(this.options);
                switch (selectName) {
                    case 0:
                        // A null titel value throws unexpectedNull, and a repeated titel key
                        // overwrites the earlier one.
                        str2 = this.stringAdapter.fromJson(reader);
                        if (str2 == null) {
                            JsonDataException unexpectedNull = Util.unexpectedNull("title", "titel", reader);
                            Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(...)");
                            throw unexpectedNull;
                        }
                        break;
                    case 1:
                        d3 = this.doubleAdapter.fromJson(reader);
                        if (d3 != null) {
                            break;
                        } else {
                            JsonDataException unexpectedNull2 = Util.unexpectedNull("afterTax", "nettobetrag", reader);
                            Intrinsics.checkNotNullExpressionValue(unexpectedNull2, "unexpectedNull(...)");
                            throw unexpectedNull2;
                        }
                    case 2:
                        d2 = this.doubleAdapter.fromJson(reader);
                        if (d2 != null) {
                            break;
                        } else {
                            JsonDataException unexpectedNull3 = Util.unexpectedNull("taxPercent", "mwst_satz", reader);
                            Intrinsics.checkNotNullExpressionValue(unexpectedNull3, "unexpectedNull(...)");
                            throw unexpectedNull3;
                        }
                    case 3:
                        d = this.doubleAdapter.fromJson(reader);
                        if (d != null) {
                            break;
                        } else {
                            JsonDataException unexpectedNull4 = Util.unexpectedNull("preTax", "bruttobetrag", reader);
                            Intrinsics.checkNotNullExpressionValue(unexpectedNull4, "unexpectedNull(...)");
                            throw unexpectedNull4;
                        }
                    // Unknown keys and their values are discarded, so extra fields in the input
                    // cause no error.
                    case -1:
                        reader.skipName();
                        reader.skipValue();
                        break;
                }
                // Writes the possibly new title back so that the next pass's snapshot sees it.
                str = str2;
            }
        }
    }

    /**
     * Emits the four keys in table order, boxing each double for the adapter. A null InvoiceLine
     * throws NullPointerException, so callers that may pass null wrap the adapter with nullSafe().
     */
    @Override
    public void toJson(JsonWriter writer, @Nullable InvoiceLine invoiceLine) throws java.io.IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        if (invoiceLine != null) {
            writer.beginObject();
            writer.name("titel");
            this.stringAdapter.toJson(writer, invoiceLine.getTitle());
            writer.name("nettobetrag");
            this.doubleAdapter.toJson(writer, Double.valueOf(invoiceLine.getAfterTax()));
            writer.name("mwst_satz");
            this.doubleAdapter.toJson(writer, Double.valueOf(invoiceLine.getTaxPercent()));
            writer.name("bruttobetrag");
            this.doubleAdapter.toJson(writer, Double.valueOf(invoiceLine.getPreTax()));
            writer.endObject();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    /**
     * Returns GeneratedJsonAdapter(InvoiceLine). The builder capacity of 33 is only an initial
     * size.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(33);
        sb.append("GeneratedJsonAdapter(");
        sb.append("InvoiceLine");
        sb.append(')');
        String sb2 = sb.toString();
        Intrinsics.checkNotNullExpressionValue(sb2, "StringBuilder(capacity).\u2026builderAction).toString()");
        return sb2;
    }
}
