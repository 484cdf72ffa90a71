/*
 * Converts PaymentProcessState to and from a JSON object with German keys, using Moshi. The
 * constructor resolves one delegate adapter per value type and fixes the key order that selectName
 * indexes. fromJson reads keys into locals and tracks in a bit mask which defaultable values were
 * present. It then builds the object through the plain constructor, or, when any default is
 * needed, through a cached reflective constructor that takes the mask. toJson writes all eight
 * keys in a fixed order, and the cached constructor is the only state kept between calls.
 */
package eu.syrelio.api.model.payment.process;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import com.squareup.moshi.internal.Util;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.util.List;

import kotlin.collections.SetsKt;

import org.jetbrains.annotations.Nullable;

public final class PaymentProcessStateJsonAdapter extends JsonAdapter<PaymentProcessState> {
    private final JsonReader.Options options;
    private final JsonAdapter<String> nullableStringAdapter;
    private final JsonAdapter<PaymentProcessStatus> paymentProcessStatusAdapter;
    private final JsonAdapter<Integer> intAdapter;
    private final JsonAdapter<PaymentProcessAction> nullablePaymentProcessActionAdapter;
    private final JsonAdapter<List<TransactionDetail>> nullableListOfTransactionDetailAdapter;
    /**
     * Filled lazily with the constructor that takes a default mask; volatile so a value stored by
     * one thread is seen by others, and a race only repeats the lookup.
     */
    @Nullable
    private volatile Constructor<PaymentProcessState> constructorRef;

    public PaymentProcessStateJsonAdapter(Moshi moshi) {
        // The order of these names fixes selectName's return values, from bild at 0 to
        // transaktions_details at 7, matching the switch cases in fromJson.
        JsonReader.Options jsonOptions = JsonReader.Options.of("bild", "titel", "text", "status", "fehler_code", "refresh_intervall", "action", "transaktions_details");
        this.options = jsonOptions;
        // One String adapter serves all four text keys (bild, titel, text, fehler_code); fromJson
        // null-checks none of them, so a JSON null passes through as null.
        JsonAdapter<String> adapter = moshi.adapter(String.class, SetsKt.emptySet(), "image");
        this.nullableStringAdapter = adapter;
        JsonAdapter<PaymentProcessStatus> adapter2 = moshi.adapter(PaymentProcessStatus.class, SetsKt.emptySet(), "status");
        this.paymentProcessStatusAdapter = adapter2;
        // Integer.TYPE requests the adapter for primitive int; refresh_intervall is still
        // null-checked after reading.
        JsonAdapter<Integer> adapter3 = moshi.adapter(Integer.TYPE, SetsKt.emptySet(), "refreshInterval");
        this.intAdapter = adapter3;
        JsonAdapter<PaymentProcessAction> adapter4 = moshi.adapter(PaymentProcessAction.class, SetsKt.emptySet(), "action");
        this.nullablePaymentProcessActionAdapter = adapter4;
        // Types.newParameterizedType builds List<TransactionDetail> so the element type survives
        // erasure and each entry is decoded as a TransactionDetail.
        JsonAdapter<List<TransactionDetail>> adapter5 = moshi.adapter(Types.newParameterizedType(List.class, TransactionDetail.class), SetsKt.emptySet(), "transactionDetails");
        this.nullableListOfTransactionDetailAdapter = adapter5;
    }

    @Override
    public PaymentProcessState fromJson(JsonReader reader) {
        try {
            // Placeholder for refresh_intervall; if the key never appears, 0 is passed with its
            // mask bit still set, so the constructor substitutes its own default.
            Integer num = 0;
            reader.beginObject();
            // All bits set means every parameter starts as use-default; reading a defaultable key
            // clears its bit: 0x1 image, 0x2 title, 0x4 text, 0x10 error code, 0x20 refresh
            // interval. Status, action and transaction details clear no bit.
            int mask = -1;
            String image = null;
            String title = null;
            String text = null;
            PaymentProcessStatus paymentProcessStatus = null;
            String errorCode = null;
            PaymentProcessAction paymentProcessAction = null;
            List<TransactionDetail> transactionDetails = null;
            while (reader.hasNext()) {
                switch (reader.selectName(this.options)) {
                    // Unknown keys are skipped together with their whole value, so extra fields do
                    // not fail decoding.
                    case -1:
                        reader.skipName();
                        reader.skipValue();
                        break;

                    case 0:
                        // An explicit JSON null still clears the bit, so a null that is present
                        // replaces the default with null.
                        image = this.nullableStringAdapter.fromJson(reader);
                        mask = mask & (~0x1);
                        break;
                    case 1:
                        title = this.nullableStringAdapter.fromJson(reader);
                        mask = mask & (~0x2);
                        break;
                    case 2:
                        text = this.nullableStringAdapter.fromJson(reader);
                        mask = mask & (~0x4);
                        break;
                    case 3:
                        paymentProcessStatus = this.paymentProcessStatusAdapter.fromJson(reader);
                        // status may not be null; an explicit null fails at once with a
                        // JsonDataException naming both the property and the JSON key.
                        if (paymentProcessStatus == null) {
                            JsonDataException exception = Util.unexpectedNull("status", "status", reader);
                            throw exception;
                        }
                        break;
                    case 4:
                        errorCode = this.nullableStringAdapter.fromJson(reader);
                        mask = mask & (~0x10);
                        break;
                    case 5:
                        Integer readInterval = this.intAdapter.fromJson(reader);
                        // refresh_intervall may not be null; on success bit 0x20 is cleared so the
                        // read value is used instead of the default.
                        if (readInterval == null) {
                            JsonDataException exception = Util.unexpectedNull("refreshInterval", "refresh_intervall", reader);
                            throw exception;
                        }
                        num = readInterval;
                        mask &= ~0x20;
                        break;
                    case 6:
                        // action and transaction details clear no mask bit, so a missing key
                        // simply leaves null in the constructor call.
                        paymentProcessAction = this.nullablePaymentProcessActionAdapter.fromJson(reader);
                        break;
                    case 7:
                        transactionDetails = this.nullableListOfTransactionDetailAdapter.fromJson(reader);
                        break;
                }
            }
            reader.endObject();
            // -56 is ~0x37, the value left once all five defaultable bits are cleared, and only
            // then is every argument known for the plain constructor. Example: an object with only
            // status and bild leaves the mask at -2, so decoding takes the reflective path with
            // title, text, error code and refresh interval defaulted.
            if (mask == -56) {
                // A missing status key is reported through missingProperty, apart from the
                // explicit-null case handled while reading.
                if (paymentProcessStatus == null) {
                    JsonDataException exception = Util.missingProperty("status", "status", reader);
                    throw exception;
                }
                return new PaymentProcessState(image, title, text, paymentProcessStatus, errorCode, num.intValue(), paymentProcessAction, transactionDetails);
            }
            Constructor<PaymentProcessState> constructor = this.constructorRef;
            if (constructor == null) {
                // The signature is the eight regular parameters plus an int mask and Moshi's
                // DEFAULT_CONSTRUCTOR_MARKER type, the shape of Kotlin's synthetic constructor for
                // default arguments; the lookup runs once and is then reused.
                constructor = PaymentProcessState.class.getDeclaredConstructor(String.class, String.class, String.class, PaymentProcessStatus.class, String.class, Integer.TYPE, PaymentProcessAction.class, List.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);
                this.constructorRef = constructor;
            }
            // Ten slots: eight values, the mask, and a null for the marker parameter.
            Object[] objArr = new Object[10];
            objArr[0] = image;
            objArr[1] = title;
            objArr[2] = text;
            // status has no default and its bit is never cleared, so it must be present before
            // construction on this path too.
            if (paymentProcessStatus == null) {
                JsonDataException exception = Util.missingProperty("status", "status", reader);
                throw exception;
            }
            objArr[3] = paymentProcessStatus;
            objArr[4] = errorCode;
            objArr[5] = num;
            objArr[6] = paymentProcessAction;
            objArr[7] = transactionDetails;
            // Bits still set in the mask tell the constructor which parameters to replace with
            // their defaults.
            objArr[8] = Integer.valueOf(mask);
            objArr[9] = null;
            return constructor.newInstance(objArr);
        } catch (Throwable throwable) {
            // Checked exceptions from reading and from reflection, including
            // InvocationTargetException wrapping a constructor failure, are rethrown unchanged
            // because fromJson declares no throws clause.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public void toJson(JsonWriter writer, @Nullable PaymentProcessState rdPaymentProcessState) throws IOException {
        if (rdPaymentProcessState == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        // Every key is written in the same order as the read options; whether keys with null
        // values appear depends on the writer's serializeNulls setting.
        writer.beginObject();
        writer.name("bild");
        this.nullableStringAdapter.toJson(writer, rdPaymentProcessState.getImage());
        writer.name("titel");
        this.nullableStringAdapter.toJson(writer, rdPaymentProcessState.getTitle());
        writer.name("text");
        this.nullableStringAdapter.toJson(writer, rdPaymentProcessState.getText());
        writer.name("status");
        this.paymentProcessStatusAdapter.toJson(writer, rdPaymentProcessState.getStatus());
        writer.name("fehler_code");
        this.nullableStringAdapter.toJson(writer, rdPaymentProcessState.getErrorCode());
        writer.name("refresh_intervall");
        // The primitive refresh interval is boxed to pass through the generic int adapter.
        this.intAdapter.toJson(writer, Integer.valueOf(rdPaymentProcessState.getRefreshInterval()));
        writer.name("action");
        this.nullablePaymentProcessActionAdapter.toJson(writer, rdPaymentProcessState.getAction());
        writer.name("transaktions_details");
        this.nullableListOfTransactionDetailAdapter.toJson(writer, rdPaymentProcessState.getTransactionDetails());
        writer.endObject();
    }

    @Override
    public String toString() {
        // 41 is exactly the length of the result: 21 for the prefix, 19 for the class name and 1
        // for the closing parenthesis.
        StringBuilder builder = new StringBuilder(41);
        builder.append("GeneratedJsonAdapter(");
        builder.append("PaymentProcessState");
        builder.append(')');
        String string = builder.toString();
        return string;
    }

    // Rethrows any throwable, checked or not, without wrapping it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to the type variable is erased, so no check runs and the original throwable
        // propagates; the declared RuntimeException return lets callers write throw
        // sneakyThrow(...).
        throw (T) thrown;
    }
}
