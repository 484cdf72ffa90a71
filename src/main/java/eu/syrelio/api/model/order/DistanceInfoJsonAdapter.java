/*
 * Converts DistanceInfo to and from a JSON object with eight keys. Four are required and non-null:
 * "preis_betrag" (double), "preis_waehrung" (Currency), "fahrtstrecke" (double) and "fahrzeit"
 * (int). Four are nullable: the two range bounds, "preis_typ" and "hinweistext". fromJson collects
 * the values in any key order and throws at once on a JSON null for a required key. After the
 * object closes it checks the required values in the order amount, currency, distance, duration,
 * then calls the eight-argument constructor directly, with missing optional values passed as null.
 * toJson writes all eight keys in table order. The adapters for Currency and PriceType are
 * resolved once, from the given Moshi, when this adapter is built.
 */
package eu.syrelio.api.model.order;

import com.squareup.moshi.JsonDataException;

import org.jetbrains.annotations.Nullable;

import java.util.Currency;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import kotlin.collections.SetsKt;

import com.squareup.moshi.internal.Util;

import kotlin.jvm.internal.Intrinsics;

public final class DistanceInfoJsonAdapter extends JsonAdapter<DistanceInfo> {
    private final JsonReader.Options options;
    /**
     * Shared by the amount and the distance, both required doubles; nulls for them are rejected in
     * fromJson, not by this adapter.
     */
    private final JsonAdapter<Double> doubleAdapter;
    /**
     * Used for the two range bounds, where an explicit JSON null and an absent key both end up as
     * null.
     */
    private final JsonAdapter<Double> nullableDoubleAdapter;
    private final JsonAdapter<PriceType> nullablePriceTypeAdapter;
    private final JsonAdapter<String> nullableStringAdapter;
    private final JsonAdapter<Currency> currencyAdapter;
    private final JsonAdapter<Integer> intAdapter;

    public DistanceInfoJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // Indexes 0 to 7 match the switch cases in fromJson. For example "preis_waehrung" is 5 and
        // "fahrzeit" is 7.
        JsonReader.Options of = JsonReader.Options.of("preis_betrag", "preis_min_betrag", "preis_max_betrag", "preis_typ", "hinweistext", "preis_waehrung", "fahrtstrecke", "fahrzeit");
        Intrinsics.checkNotNullExpressionValue(of, "of(...)");
        this.options = of;
        // The Currency and PriceType adapters are resolved in this same constructor, so a Moshi
        // that cannot supply one of them makes construction fail rather than parsing.
        JsonAdapter adapter = moshi.adapter(Double.TYPE, SetsKt.emptySet(), "amount");
        Intrinsics.checkNotNullExpressionValue(adapter, "adapter(...)");
        this.doubleAdapter = adapter;
        JsonAdapter nullableDoubleAdapter = moshi.adapter(Double.class, SetsKt.emptySet(), "amountRangeMin");
        Intrinsics.checkNotNullExpressionValue(nullableDoubleAdapter, "adapter(...)");
        this.nullableDoubleAdapter = nullableDoubleAdapter;
        JsonAdapter nullablePriceTypeAdapter = moshi.adapter(PriceType.class, SetsKt.emptySet(), "priceType");
        Intrinsics.checkNotNullExpressionValue(nullablePriceTypeAdapter, "adapter(...)");
        this.nullablePriceTypeAdapter = nullablePriceTypeAdapter;
        JsonAdapter nullableStringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "info");
        Intrinsics.checkNotNullExpressionValue(nullableStringAdapter, "adapter(...)");
        this.nullableStringAdapter = nullableStringAdapter;
        JsonAdapter currencyAdapter = moshi.adapter(Currency.class, SetsKt.emptySet(), "currency");
        Intrinsics.checkNotNullExpressionValue(currencyAdapter, "adapter(...)");
        this.currencyAdapter = currencyAdapter;
        JsonAdapter intAdapter = moshi.adapter(Integer.TYPE, SetsKt.emptySet(), "durationMinutes");
        Intrinsics.checkNotNullExpressionValue(intAdapter, "adapter(...)");
        this.intAdapter = intAdapter;
    }

    @Override
    public DistanceInfo fromJson(JsonReader reader) throws java.io.IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        // Every local starts at null. For required values null means "not seen yet"; for optional
        // values null is also the final value when the key is absent.
        Double amount = null;
        Currency currency = null;
        String info = null;
        PriceType priceType = null;
        Double amountRangeMin = null;
        Double amountRangeMax = null;
        Integer durationMinutes = null;
        Double distanceKm = null;
        while (reader.hasNext()) {
            switch (reader.selectName(this.options)) {
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    // A repeated key overwrites its earlier value, just as with the other cases.
                    amount = this.doubleAdapter.fromJson(reader);
                    if (amount == null) {
                        JsonDataException unexpectedNull = Util.unexpectedNull("amount", "preis_betrag", reader);
                        Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(...)");
                        throw unexpectedNull;
                    }
                    break;
                case 1:
                    // Both range bounds accept a JSON null without error, and nothing relates them
                    // to each other or to the amount.
                    amountRangeMin = this.nullableDoubleAdapter.fromJson(reader);
                    break;
                case 2:
                    amountRangeMax = this.nullableDoubleAdapter.fromJson(reader);
                    break;
                case 3:
                    // A missing "preis_typ" or a JSON null leaves priceType null. Any other
                    // conversion rule belongs to the PriceType adapter supplied by Moshi.
                    priceType = this.nullablePriceTypeAdapter.fromJson(reader);
                    break;
                case 4:
                    info = this.nullableStringAdapter.fromJson(reader);
                    break;
                case 5:
                    // Decoding is delegated to the Currency adapter from Moshi; a null result is
                    // rejected like the other required values.
                    currency = this.currencyAdapter.fromJson(reader);
                    if (currency == null) {
                        JsonDataException unexpectedNull = Util.unexpectedNull("currency", "preis_waehrung", reader);
                        Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(...)");
                        throw unexpectedNull;
                    }
                    break;
                case 6:
                    // The distance reuses the amount's adapter and gets the same null rule, but
                    // its error names "fahrtstrecke".
                    distanceKm = this.doubleAdapter.fromJson(reader);
                    if (distanceKm == null) {
                        JsonDataException unexpectedNull = Util.unexpectedNull("distanceKm", "fahrtstrecke", reader);
                        Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(...)");
                        throw unexpectedNull;
                    }
                    break;
                case 7:
                    // The duration is read as an int. A JSON null fails here, while a missing key
                    // fails after the object closes.
                    durationMinutes = this.intAdapter.fromJson(reader);
                    if (durationMinutes == null) {
                        JsonDataException unexpectedNull = Util.unexpectedNull("durationMinutes", "fahrzeit", reader);
                        Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(...)");
                        throw unexpectedNull;
                    }
                    break;
                default:
                    break;
            }
        }
        reader.endObject();
        Object companion = DistanceInfo.Companion;
        // Example: {"preis_betrag":9.5} fails on "preis_waehrung", because the currency is checked
        // before the distance and the duration.
        if (amount == null) {
            JsonDataException missingProperty = Util.missingProperty("amount", "preis_betrag", reader);
            Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(...)");
            throw missingProperty;
        }
        double amountValue = amount.doubleValue();
        if (currency == null) {
            JsonDataException missingProperty = Util.missingProperty("currency", "preis_waehrung", reader);
            Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(...)");
            throw missingProperty;
        } else if (distanceKm == null) {
            JsonDataException missingProperty = Util.missingProperty("distanceKm", "fahrtstrecke", reader);
            Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(...)");
            throw missingProperty;
        } else {
            // Both doubles are unboxed only after their own null checks have passed.
            double distanceValue = distanceKm.doubleValue();
            if (durationMinutes != null) {
                // The arguments follow the same order as the keys in options, with the optional
                // values passed through even when they are null.
                return new DistanceInfo(amountValue, amountRangeMin, amountRangeMax, priceType, info, currency, distanceValue, durationMinutes.intValue());
            }
            JsonDataException missingProperty = Util.missingProperty("durationMinutes", "fahrzeit", reader);
            Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(...)");
            throw missingProperty;
        }
    }

    @Override
    public void toJson(JsonWriter writer, @Nullable DistanceInfo value_) throws java.io.IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        if (value_ != null) {
            writer.beginObject();
            writer.name("preis_betrag");
            // The amount is written through the non-null double adapter, the same one used to read
            // it.
            this.doubleAdapter.toJson(writer, value_.getAmount());
            writer.name("preis_min_betrag");
            // Null bounds go to the nullable adapter, which writes a JSON null; whether the key
            // survives depends on the writer's serializeNulls setting.
            this.nullableDoubleAdapter.toJson(writer, value_.getAmountRangeMin());
            writer.name("preis_max_betrag");
            this.nullableDoubleAdapter.toJson(writer, value_.getAmountRangeMax());
            writer.name("preis_typ");
            this.nullablePriceTypeAdapter.toJson(writer, value_.getPriceType());
            writer.name("hinweistext");
            this.nullableStringAdapter.toJson(writer, value_.getInfo());
            writer.name("preis_waehrung");
            this.currencyAdapter.toJson(writer, value_.getCurrency());
            writer.name("fahrtstrecke");
            this.doubleAdapter.toJson(writer, value_.getDistanceKm());
            writer.name("fahrzeit");
            // The int duration is boxed for the Integer adapter.
            this.intAdapter.toJson(writer, Integer.valueOf(value_.getDurationMinutes()));
            writer.endObject();
            return;
        }
        // A null value is refused rather than written as a JSON null.
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public String toString() {
        // The capacity only presizes the builder; the text is always
        // GeneratedJsonAdapter(DistanceInfo).
        StringBuilder sb = new StringBuilder(34);
        sb.append("GeneratedJsonAdapter(");
        sb.append("DistanceInfo");
        sb.append(')');
        String result = sb.toString();
        Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).\u2026builderAction).toString()");
        return result;
    }
}
