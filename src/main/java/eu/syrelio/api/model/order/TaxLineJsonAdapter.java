/*
 * Converts a TaxLine to and from a JSON object with the numeric keys "mwst_satz" (rate) and
 * "betrag" (amount), both required. One double adapter serves both keys. fromJson keeps boxed
 * locals so that null means "not yet seen", and fails on a null value or an absent key. It then
 * unboxes into the TaxLine constructor. toJson writes rate, then amount.
 */
package eu.syrelio.api.model.order;

import kotlin.collections.SetsKt;

import com.squareup.moshi.JsonDataException;

import org.jetbrains.annotations.Nullable;

import java.io.IOException;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import com.squareup.moshi.internal.Util;

public final class TaxLineJsonAdapter extends JsonAdapter<TaxLine> {
    private final JsonReader.Options options;
    private final JsonAdapter<Double> doubleAdapter;

    public TaxLineJsonAdapter(Moshi moshi) {
        super();
        JsonReader.Options names = JsonReader.Options.of("mwst_satz", "betrag");
        this.options = names;
        // Double.TYPE asks Moshi for the primitive double adapter, and this single instance reads
        // and writes both keys.
        JsonAdapter<Double> numberAdapter = moshi.adapter(Double.TYPE, SetsKt.emptySet(), "taxPercent");
        this.doubleAdapter = numberAdapter;
    }

    @Override
    public String toString() {
        // The capacity of 29 is the exact length: 21 for "GeneratedJsonAdapter(", 7 for "TaxLine"
        // and 1 for ")".
        StringBuilder sb = new StringBuilder(29);
        sb.append("GeneratedJsonAdapter(").append("TaxLine").append(')');
        String result = sb.toString();
        return result;
    }

    @Override
    public TaxLine fromJson(JsonReader reader) throws IOException {
        reader.beginObject();
        Double taxPercent = null;
        Double amount = null;
        while (reader.hasNext()) {
            // The nested ifs dispatch on the key index: -1 skips an unknown key and its value, 0
            // reads the rate and 1 reads the amount. A repeated key keeps its last value.
            int i = reader.selectName(options);
            if (i != -1) {
                if (i != 0) {
                    if (i != 1) {
                        continue;
                    }
                    amount = doubleAdapter.fromJson(reader);
                    if (amount == null) {
                        JsonDataException e = Util.unexpectedNull("amount", "betrag", reader);
                        throw e;
                    }
                }
                else {
                    taxPercent = doubleAdapter.fromJson(reader);
                    if (taxPercent == null) {
                        JsonDataException e = Util.unexpectedNull("taxPercent", "mwst_satz", reader);
                        throw e;
                    }
                    continue;
                }
            }
            else {
                reader.skipName();
                reader.skipValue();
            }
        }
        reader.endObject();
        // The rate is checked before the amount, after endObject, so {"betrag":5.0} fails on
        // taxPercent with key "mwst_satz". Each unboxing happens only after its null check.
        if (taxPercent == null) {
            JsonDataException e = Util.missingProperty("taxPercent", "mwst_satz", reader);
            throw e;
        }
        double taxPercentValue = taxPercent;
        if (amount == null) {
            JsonDataException e = Util.missingProperty("amount", "betrag", reader);
            throw e;
        }
        double amountValue = amount;
        return new TaxLine(taxPercentValue, amountValue);
    }

    @Override
    public void toJson(JsonWriter writer, @Nullable TaxLine taxLine) throws IOException {
        if (taxLine == null) {
            // Null input is refused. nullSafe() is needed to write JSON null.
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.beginObject();
        writer.name("mwst_satz");
        doubleAdapter.toJson(writer, taxLine.getTaxPercent());
        writer.name("betrag");
        doubleAdapter.toJson(writer, taxLine.getAmount());
        writer.endObject();
    }
}
