/*
 * Converts PaymentRequestPaymentMethod to and from a JSON object, using Moshi. fromJson reads keys
 * into locals, requires id and amount to be present and non-null, and records in a bit mask which
 * of the three defaultable values were read. When all three were read it calls the plain
 * constructor. Otherwise it calls a cached reflective constructor that takes the mask, so the
 * missing values get their defaults. toJson writes all five keys in a fixed order.
 */
package eu.syrelio.api.model.payment.process;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import com.squareup.moshi.internal.Util;

import eu.syrelio.api.model.InputFieldValue;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.util.List;

import kotlin.collections.SetsKt;

import org.jetbrains.annotations.Nullable;

public final class PaymentRequestPaymentMethodJsonAdapter extends JsonAdapter<PaymentRequestPaymentMethod> {
    private final JsonReader.Options options;
    private final JsonAdapter<String> stringAdapter;
    private final JsonAdapter<Double> doubleAdapter;
    private final JsonAdapter<String> nullableStringAdapter;
    private final JsonAdapter<List<InputFieldValue>> nullableListOfInputFieldValueAdapter;
    /**
     * Holds the mask-taking constructor, looked up on first need and reused; volatile so other
     * threads see the stored value.
     */
    @Nullable
    private volatile Constructor<PaymentRequestPaymentMethod> constructorRef;

    public PaymentRequestPaymentMethodJsonAdapter(Moshi moshi) {
        // Name order fixes selectName's indices: id 0, betrag 1, authorization_key 2, feldliste 3,
        // device_data 4.
        JsonReader.Options jsonOptions = JsonReader.Options.of("id", "betrag", "authorization_key", "feldliste", "device_data");
        this.options = jsonOptions;
        // Both String adapters come from the same lookup; the split marks that fromJson
        // null-checks id, while authorizationKey and deviceData accept null.
        JsonAdapter<String> adapter = moshi.adapter(String.class, SetsKt.emptySet(), "id");
        this.stringAdapter = adapter;
        JsonAdapter<Double> adapter2 = moshi.adapter(Double.TYPE, SetsKt.emptySet(), "amount");
        this.doubleAdapter = adapter2;
        JsonAdapter<String> adapter3 = moshi.adapter(String.class, SetsKt.emptySet(), "authorizationKey");
        this.nullableStringAdapter = adapter3;
        JsonAdapter<List<InputFieldValue>> adapter4 = moshi.adapter(Types.newParameterizedType(List.class, InputFieldValue.class), SetsKt.emptySet(), "inputFieldValues");
        this.nullableListOfInputFieldValueAdapter = adapter4;
    }

    @Override
    public PaymentRequestPaymentMethod fromJson(JsonReader reader) {
        try {
            reader.beginObject();
            // Bits start set; reading authorization_key clears 0x4, feldliste 0x8 and device_data
            // 0x10. id (0x1) and betrag (0x2) clear nothing because they have no default.
            int mask = -1;
            String id = null;
            Double amount = null;
            String authorizationKey = null;
            List<InputFieldValue> inputFieldValues = null;
            String deviceData = null;
            while (reader.hasNext()) {
                int index = reader.selectName(this.options);
                // The nested conditions dispatch on indices 0 to 4; -1 marks an unknown key, which
                // the final else skips along with its value.
                if (index != -1) {
                    if (index == 0) {
                        id = this.stringAdapter.fromJson(reader);
                        // An explicit null id fails immediately with a JsonDataException naming
                        // the property and the key.
                        if (id == null) {
                            JsonDataException exception = Util.unexpectedNull("id", "id", reader);
                            throw exception;
                        }
                    } else if (index != 1) {
                        if (index != 2) {
                            if (index != 3) {
                                if (index == 4) {
                                    deviceData = this.nullableStringAdapter.fromJson(reader);
                                    // Reading the key clears its bit even when the value is null,
                                    // so an explicit null overrides the default.
                                    mask &= ~0x10;
                                }
                            } else {
                                inputFieldValues = this.nullableListOfInputFieldValueAdapter.fromJson(reader);
                                mask &= ~0x8;
                            }
                        } else {
                            authorizationKey = this.nullableStringAdapter.fromJson(reader);
                            mask &= ~0x4;
                        }
                    } else {
                        amount = this.doubleAdapter.fromJson(reader);
                        // betrag is read as a primitive double and may not be null.
                        if (amount == null) {
                            JsonDataException exception = Util.unexpectedNull("amount", "betrag", reader);
                            throw exception;
                        }
                    }
                } else {
                    reader.skipName();
                    reader.skipValue();
                }
            }
            reader.endObject();
            // -29 is ~0x1C, reached only when all three defaultable bits were cleared. Example: a
            // body with id, betrag and feldliste leaves -9, so the reflective path runs with
            // authorizationKey and deviceData defaulted.
            if (mask == -29) {
                // Missing keys are reported here, after the whole object is consumed, checking id
                // before amount.
                if (id == null) {
                    JsonDataException exception = Util.missingProperty("id", "id", reader);
                    throw exception;
                }
                if (amount != null) {
                    return new PaymentRequestPaymentMethod(id, amount.doubleValue(), authorizationKey, inputFieldValues, deviceData);
                }
                JsonDataException exception = Util.missingProperty("amount", "betrag", reader);
                throw exception;
            }
            Constructor<PaymentRequestPaymentMethod> constructor = this.constructorRef;
            if (constructor == null) {
                // Five regular parameters plus the int mask and the marker type, matching Kotlin's
                // synthetic defaults constructor; found once, then cached.
                constructor = PaymentRequestPaymentMethod.class.getDeclaredConstructor(String.class, Double.TYPE, String.class, List.class, String.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);
                this.constructorRef = constructor;
            }
            Object[] objArr = new Object[7];
            // Both required values are checked again on this path, since only the defaultable keys
            // affect the mask.
            if (id == null) {
                JsonDataException exception = Util.missingProperty("id", "id", reader);
                throw exception;
            }
            objArr[0] = id;
            if (amount == null) {
                JsonDataException exception = Util.missingProperty("amount", "betrag", reader);
                throw exception;
            }
            // Unboxed and boxed again to fill the Object slot for the primitive double parameter.
            objArr[1] = Double.valueOf(amount.doubleValue());
            objArr[2] = authorizationKey;
            objArr[3] = inputFieldValues;
            objArr[4] = deviceData;
            // Bits still set tell the constructor which parameters to default; slot 6 is the
            // marker, passed as null.
            objArr[5] = Integer.valueOf(mask);
            objArr[6] = null;
            return constructor.newInstance(objArr);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public void toJson(JsonWriter writer, @Nullable PaymentRequestPaymentMethod rdPaymentRequestPaymentMethod) throws IOException {
        if (rdPaymentRequestPaymentMethod == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        // All five keys are written, with the amount boxed for the generic double adapter; null
        // values are kept or dropped according to the writer's serializeNulls setting.
        writer.beginObject();
        writer.name("id");
        this.stringAdapter.toJson(writer, rdPaymentRequestPaymentMethod.getId());
        writer.name("betrag");
        this.doubleAdapter.toJson(writer, Double.valueOf(rdPaymentRequestPaymentMethod.getAmount()));
        writer.name("authorization_key");
        this.nullableStringAdapter.toJson(writer, rdPaymentRequestPaymentMethod.getAuthorizationKey());
        writer.name("feldliste");
        this.nullableListOfInputFieldValueAdapter.toJson(writer, rdPaymentRequestPaymentMethod.getInputFieldValues());
        writer.name("device_data");
        this.nullableStringAdapter.toJson(writer, rdPaymentRequestPaymentMethod.getDeviceData());
        writer.endObject();
    }

    @Override
    public String toString() {
        // 49 is the exact result length: 21 prefix characters, 27 for the class name and 1 for the
        // parenthesis.
        StringBuilder builder = new StringBuilder(49);
        builder.append("GeneratedJsonAdapter(");
        builder.append("PaymentRequestPaymentMethod");
        builder.append(')');
        String string = builder.toString();
        return string;
    }

    // Rethrows any throwable, checked or not, without wrapping it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The erased cast performs no check, so the original throwable leaves unchanged.
        throw (T) thrown;
    }
}
