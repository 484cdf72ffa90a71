/*
 * Maps PaymentProcess to a JSON object with eight keys: three optional strings, a required amount
 * and currency, a required flag, required settings, and an optional start-immediately flag.
 * fromJson reads each key by index into a local. An explicit null for any required field becomes
 * unexpectedNull, and after endObject it checks that each required field was present. Only
 * zahlung_sofort_starten carries a mask bit. If that key was read, the public eight-argument
 * constructor is called; otherwise a cached reflective constructor taking the mask supplies that
 * flag's default. toJson writes all eight keys in table order.
 */
package eu.syrelio.api.model.payment.process;

import com.squareup.moshi.JsonDataException;

import eu.syrelio.api.model.payment.PaymentSettings;

import org.jetbrains.annotations.Nullable;

import java.io.IOException;
import java.lang.reflect.Constructor;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import kotlin.collections.SetsKt;

import com.squareup.moshi.internal.Util;

import kotlin.jvm.internal.Intrinsics;

/**
 * A {@link JsonAdapter} implementation for the {@link PaymentProcess} class.
 */
public final class PaymentProcessJsonAdapter extends JsonAdapter<PaymentProcess> {
    /**
     * Indices 0 to 7 follow this array. Both the branches in fromJson and the key order written by
     * toJson depend on it.
     */
    private final JsonReader.Options options;

    /**
     * Shared by titel, text and produktbeschreibung, whose values may be null and are not
     * null-checked.
     */
    private final JsonAdapter<String> nullableStringAdapter;

    private final JsonAdapter<Double> doubleAdapter;

    private final JsonAdapter<String> stringAdapter;

    /**
     * Used for both trinkgeld_moeglich and zahlung_sofort_starten.
     */
    private final JsonAdapter<Boolean> booleanAdapter;

    /**
     * Hands the nested settings object to whatever adapter Moshi resolves for PaymentSettings.
     */
    private final JsonAdapter<PaymentSettings> paymentSettingsAdapter;

    /**
     * Set on the first parse that lacks zahlung_sofort_starten. Volatile publishes it to other
     * threads, and a race only repeats the same lookup.
     */
    @Nullable
    private volatile Constructor<PaymentProcess> constructorRef;

    public PaymentProcessJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options of = JsonReader.Options.of(new String[]{"titel", "text", "produktbeschreibung", "gesamtbetrag", "waehrung", "trinkgeld_moeglich", "settings", "zahlung_sofort_starten"});
        Intrinsics.checkNotNullExpressionValue(of, "of(...)");
        this.options = of;
        JsonAdapter<String> adapter = moshi.adapter(String.class, SetsKt.emptySet(), "title");
        Intrinsics.checkNotNullExpressionValue(adapter, "adapter(...)");
        this.nullableStringAdapter = adapter;
        JsonAdapter<Double> adapter2 = moshi.adapter(Double.TYPE, SetsKt.emptySet(), "fullAmount");
        Intrinsics.checkNotNullExpressionValue(adapter2, "adapter(...)");
        this.doubleAdapter = adapter2;
        JsonAdapter<String> adapter3 = moshi.adapter(String.class, SetsKt.emptySet(), "currency");
        Intrinsics.checkNotNullExpressionValue(adapter3, "adapter(...)");
        this.stringAdapter = adapter3;
        JsonAdapter<Boolean> adapter4 = moshi.adapter(Boolean.TYPE, SetsKt.emptySet(), "isShowPaymentSettings");
        Intrinsics.checkNotNullExpressionValue(adapter4, "adapter(...)");
        this.booleanAdapter = adapter4;
        JsonAdapter<PaymentSettings> adapter5 = moshi.adapter(PaymentSettings.class, SetsKt.emptySet(), "settings");
        Intrinsics.checkNotNullExpressionValue(adapter5, "adapter(...)");
        this.paymentSettingsAdapter = adapter5;
    }

    @Override
    public PaymentProcess fromJson(JsonReader jsonReader) throws java.io.IOException {
        try {
            Intrinsics.checkNotNullParameter(jsonReader, "reader");
            // All bits start set. Only bit 7 (value 128), for zahlung_sofort_starten as the eighth
            // constructor parameter, is ever cleared.
            int mask = -1;
            // Starts as FALSE so the reflective path has a non-null Boolean for the primitive
            // parameter. When the mask bit stays set, the class default takes its place.
            Boolean isStartPaymentImmediately = Boolean.FALSE;
            jsonReader.beginObject();
            // The other seven locals start null. For a required field, null after the loop means
            // the key never appeared, because explicit nulls for those keys throw inside the loop.
            String title = null;
            String text = null;
            String productDescription = null;
            Double fullAmount = null;
            String currency = null;
            Boolean isShowPaymentSettings = null;
            PaymentSettings paymentSettings = null;
            while (jsonReader.hasNext()) {
                int selectName = jsonReader.selectName(this.options);
                // Unknown keys are skipped together with their whole value, nested objects
                // included.
                if (selectName == -1) {
                    jsonReader.skipName();
                    jsonReader.skipValue();
                } else if (selectName == 0) {
                    // A repeated key overwrites the earlier value, so the last occurrence wins.
                    title = this.nullableStringAdapter.fromJson(jsonReader);
                } else if (selectName == 1) {
                    text = this.nullableStringAdapter.fromJson(jsonReader);
                } else if (selectName == 2) {
                    productDescription = this.nullableStringAdapter.fromJson(jsonReader);
                } else if (selectName == 3) {
                    fullAmount = this.doubleAdapter.fromJson(jsonReader);
                    if (fullAmount == null) {
                        // Both the property name fullAmount and the JSON key gesamtbetrag go into
                        // the error, so the message points at each.
                        JsonDataException unexpectedNull = Util.unexpectedNull("fullAmount", "gesamtbetrag", jsonReader);
                        Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(...)");
                        throw unexpectedNull;
                    }
                } else if (selectName == 4) {
                    currency = this.stringAdapter.fromJson(jsonReader);
                    if (currency == null) {
                        JsonDataException unexpectedNull2 = Util.unexpectedNull("currency", "waehrung", jsonReader);
                        Intrinsics.checkNotNullExpressionValue(unexpectedNull2, "unexpectedNull(...)");
                        throw unexpectedNull2;
                    }
                } else if (selectName != 5) {
                    if (selectName == 6) {
                        paymentSettings = this.paymentSettingsAdapter.fromJson(jsonReader);
                        if (paymentSettings == null) {
                            JsonDataException unexpectedNull3 = Util.unexpectedNull("settings", "settings", jsonReader);
                            Intrinsics.checkNotNullExpressionValue(unexpectedNull3, "unexpectedNull(...)");
                            throw unexpectedNull3;
                        }
                    } else if (selectName == 7) {
                        isStartPaymentImmediately = this.booleanAdapter.fromJson(jsonReader);
                        if (isStartPaymentImmediately == null) {
                            JsonDataException unexpectedNull4 = Util.unexpectedNull("isStartPaymentImmediately", "zahlung_sofort_starten", jsonReader);
                            Intrinsics.checkNotNullExpressionValue(unexpectedNull4, "unexpectedNull(...)");
                            throw unexpectedNull4;
                        }
                        // -1 & -129 = -129. Clearing bit 7 records that the flag came from JSON,
                        // so its default is not needed.
                        mask &= -129;
                    }
                } else if ((isShowPaymentSettings = this.booleanAdapter.fromJson(jsonReader)) == null) {
                    JsonDataException unexpectedNull5 = Util.unexpectedNull("isShowPaymentSettings", "trinkgeld_moeglich", jsonReader);
                    Intrinsics.checkNotNullExpressionValue(unexpectedNull5, "unexpectedNull(...)");
                    throw unexpectedNull5;
                }
            }
            jsonReader.endObject();
            // -129 means the optional flag was present, so every argument is known and the public
            // constructor is called without reflection. A payload with all eight keys takes this
            // path.
            if (mask == -129) {
                // Required fields are checked in parameter order, so with several absent the error
                // names the first: fullAmount before currency, isShowPaymentSettings and settings.
                if (fullAmount == null) {
                    JsonDataException missingProperty = Util.missingProperty("fullAmount", "gesamtbetrag", jsonReader);
                    Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(...)");
                    throw missingProperty;
                }
                double doubleValue = fullAmount.doubleValue();
                if (currency == null) {
                    JsonDataException missingProperty2 = Util.missingProperty("currency", "waehrung", jsonReader);
                    Intrinsics.checkNotNullExpressionValue(missingProperty2, "missingProperty(...)");
                    throw missingProperty2;
                } else if (isShowPaymentSettings == null) {
                    JsonDataException missingProperty3 = Util.missingProperty("isShowPaymentSettings", "trinkgeld_moeglich", jsonReader);
                    Intrinsics.checkNotNullExpressionValue(missingProperty3, "missingProperty(...)");
                    throw missingProperty3;
                } else {
                    boolean booleanValue = isShowPaymentSettings.booleanValue();
                    if (paymentSettings != null) {
                        boolean booleanValue2 = isStartPaymentImmediately.booleanValue();
                        return new PaymentProcess(title, text, productDescription, doubleValue, currency, booleanValue, paymentSettings, booleanValue2);
                    }
                    JsonDataException missingProperty4 = Util.missingProperty("settings", "settings", jsonReader);
                    Intrinsics.checkNotNullExpressionValue(missingProperty4, "missingProperty(...)");
                    throw missingProperty4;
                }
            } else {
                // Reached when zahlung_sofort_starten was absent, so mask is still -1.
                Constructor<PaymentProcess> constructor = this.constructorRef;
                if (constructor == null) {
                    // The parameter list mirrors the public constructor plus the int mask and the
                    // marker, matching the Kotlin signature of a constructor with default
                    // arguments.
                    constructor = PaymentProcess.class.getDeclaredConstructor(String.class, String.class, String.class, Double.TYPE, String.class, Boolean.TYPE, PaymentSettings.class, Boolean.TYPE, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);
                    this.constructorRef = constructor;
                    Intrinsics.checkNotNullExpressionValue(constructor, "also(...)");
                }
                // Slots 0 to 7 carry the field values in constructor order, slot 8 the mask, and
                // slot 9 the marker, which is always null.
                Object[] objArr = new Object[10];
                objArr[0] = title;
                objArr[1] = text;
                objArr[2] = productDescription;
                // The same required checks run again here, between the array stores, so errors
                // match the direct path.
                if (fullAmount == null) {
                    JsonDataException missingProperty5 = Util.missingProperty("fullAmount", "gesamtbetrag", jsonReader);
                    Intrinsics.checkNotNullExpressionValue(missingProperty5, "missingProperty(...)");
                    throw missingProperty5;
                }
                objArr[3] = Double.valueOf(fullAmount.doubleValue());
                if (currency == null) {
                    JsonDataException missingProperty6 = Util.missingProperty("currency", "waehrung", jsonReader);
                    Intrinsics.checkNotNullExpressionValue(missingProperty6, "missingProperty(...)");
                    throw missingProperty6;
                }
                objArr[4] = currency;
                if (isShowPaymentSettings == null) {
                    JsonDataException missingProperty7 = Util.missingProperty("isShowPaymentSettings", "trinkgeld_moeglich", jsonReader);
                    Intrinsics.checkNotNullExpressionValue(missingProperty7, "missingProperty(...)");
                    throw missingProperty7;
                }
                objArr[5] = isShowPaymentSettings;
                if (paymentSettings != null) {
                    objArr[6] = paymentSettings;
                    // Still the FALSE placeholder here. With bit 7 set in the mask, the
                    // constructor puts the class default in its place.
                    objArr[7] = isStartPaymentImmediately;
                    objArr[8] = Integer.valueOf(mask);
                    objArr[9] = null;
                    PaymentProcess newInstance = constructor.newInstance(objArr);
                    Intrinsics.checkNotNullExpressionValue(newInstance, "newInstance(...)");
                    return newInstance;
                }
                JsonDataException missingProperty8 = Util.missingProperty("settings", "settings", jsonReader);
                Intrinsics.checkNotNullExpressionValue(missingProperty8, "missingProperty(...)");
                throw missingProperty8;
            }
        } catch (Throwable thrown) {
            // JsonDataException from the checks and reflective exceptions such as
            // InvocationTargetException leave unchanged.
            throw rethrow(thrown);
        }
    }

    @Override
    public void toJson(JsonWriter jsonWriter, @Nullable PaymentProcess paymentProcess) throws IOException {
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        if (paymentProcess != null) {
            jsonWriter.beginObject();
            jsonWriter.name("titel");
            this.nullableStringAdapter.toJson(jsonWriter, paymentProcess.getTitle());
            jsonWriter.name("text");
            this.nullableStringAdapter.toJson(jsonWriter, paymentProcess.getText());
            jsonWriter.name("produktbeschreibung");
            this.nullableStringAdapter.toJson(jsonWriter, paymentProcess.getProductDescription());
            jsonWriter.name("gesamtbetrag");
            // Primitive values are boxed for the adapters. The amount and both flags are always
            // written, even when zero or false.
            this.doubleAdapter.toJson(jsonWriter, Double.valueOf(paymentProcess.getFullAmount()));
            jsonWriter.name("waehrung");
            this.stringAdapter.toJson(jsonWriter, paymentProcess.getCurrency());
            jsonWriter.name("trinkgeld_moeglich");
            this.booleanAdapter.toJson(jsonWriter, Boolean.valueOf(paymentProcess.isShowPaymentSettings()));
            jsonWriter.name("settings");
            // The value from getSettings() is handed to the nested adapter without a null check.
            this.paymentSettingsAdapter.toJson(jsonWriter, paymentProcess.getSettings());
            jsonWriter.name("zahlung_sofort_starten");
            this.booleanAdapter.toJson(jsonWriter, Boolean.valueOf(paymentProcess.isStartPaymentImmediately()));
            jsonWriter.endObject();
            return;
        }
        // Null is refused here; writing JSON null needs a nullSafe() wrapper around this adapter.
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public String toString() {
        // Capacity 36 is 21 for the prefix, 14 for PaymentProcess and 1 for the closing
        // parenthesis.
        String sb2 = new StringBuilder(36).append("GeneratedJsonAdapter(").append("PaymentProcess").append(')').toString();
        Intrinsics.checkNotNullExpressionValue(sb2, "StringBuilder(capacity).…builderAction).toString()");
        return sb2;
    }

    // Rethrows any throwable, checked or not, without wrapping it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to T is erased, so the original throwable is rethrown without a
        // wrapper. The return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
