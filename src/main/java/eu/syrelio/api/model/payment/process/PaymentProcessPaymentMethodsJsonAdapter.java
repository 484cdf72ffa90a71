/*
 * Maps PaymentProcessPaymentMethods to a JSON object holding two optional lists of PaymentMethod,
 * zahlungsmittel and gutscheine, both parsed by one list adapter. fromJson clears one mask bit per
 * key found. With both keys present the public constructor is used. Otherwise a reflectively found
 * constructor taking the mask fills in defaults for the absent lists. toJson writes both keys,
 * with null lists as JSON null.
 */
package eu.syrelio.api.model.payment.process;

import eu.syrelio.api.model.order.PaymentMethod;

import org.jetbrains.annotations.Nullable;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.util.List;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import kotlin.collections.SetsKt;

import com.squareup.moshi.internal.Util;

import kotlin.jvm.internal.Intrinsics;

/**
 * A {@link JsonAdapter} implementation for the {@link PaymentProcessPaymentMethods} class.
 */
public final class PaymentProcessPaymentMethodsJsonAdapter extends JsonAdapter<PaymentProcessPaymentMethods> {
    private final JsonReader.Options options;

    /**
     * One adapter for List<PaymentMethod>, built from a parameterized type, serves both keys. Its
     * null results are passed on unchecked.
     */
    private final JsonAdapter<List<PaymentMethod>> nullableListOfPaymentMethodAdapter;

    /**
     * Set on the first parse that lacks a key; volatile publishes it across threads.
     */
    @Nullable
    private volatile Constructor<PaymentProcessPaymentMethods> constructorRef;

    public PaymentProcessPaymentMethodsJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options of = JsonReader.Options.of(new String[]{"zahlungsmittel", "gutscheine"});
        Intrinsics.checkNotNullExpressionValue(of, "of(...)");
        this.options = of;
        JsonAdapter<List<PaymentMethod>> adapter = moshi.adapter(Types.newParameterizedType(List.class, PaymentMethod.class), SetsKt.emptySet(), "paymentMethods");
        Intrinsics.checkNotNullExpressionValue(adapter, "adapter(...)");
        this.nullableListOfPaymentMethodAdapter = adapter;
    }

    @Override
    public PaymentProcessPaymentMethods fromJson(JsonReader jsonReader) throws java.io.IOException {
        try {
            Intrinsics.checkNotNullParameter(jsonReader, "reader");
            // Bit 0 tracks zahlungsmittel and bit 1 gutscheine. A set bit asks the mask-taking
            // constructor for that parameter's default.
            int mask = -1;
            jsonReader.beginObject();
            List<PaymentMethod> paymentMethods = null;
            List<PaymentMethod> coupons = null;
            while (jsonReader.hasNext()) {
                int selectName = jsonReader.selectName(this.options);
                if (selectName == -1) {
                    jsonReader.skipName();
                    jsonReader.skipValue();
                } else if (selectName != 0) {
                    if (selectName == 1) {
                        coupons = this.nullableListOfPaymentMethodAdapter.fromJson(jsonReader);
                        // Clears bit 1 (value 2) even for an explicit null, so a null in JSON
                        // overrides the default.
                        mask &= -3;
                    }
                } else {
                    paymentMethods = this.nullableListOfPaymentMethodAdapter.fromJson(jsonReader);
                    // Clears bit 0 (value 1).
                    mask &= -2;
                }
            }
            jsonReader.endObject();
            // -1 & -2 & -3 = -4, so -4 means both keys appeared. With only zahlungsmittel the mask
            // is -2 and gutscheine gets its default. With an empty object it stays -1 and both
            // lists do.
            if (mask == -4) {
                return new PaymentProcessPaymentMethods(paymentMethods, coupons);
            }
            Constructor<PaymentProcessPaymentMethods> constructor = this.constructorRef;
            if (constructor == null) {
                // Two list parameters, then the int mask and the marker, match the Kotlin
                // signature of a constructor with default arguments.
                constructor = PaymentProcessPaymentMethods.class.getDeclaredConstructor(List.class, List.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);
                this.constructorRef = constructor;
                Intrinsics.checkNotNullExpressionValue(constructor, "also(...)");
            }
            // Each list whose bit is still set has its null replaced by the default, and the
            // marker argument is always null.
            PaymentProcessPaymentMethods newInstance = constructor.newInstance(paymentMethods, coupons, Integer.valueOf(mask), null);
            Intrinsics.checkNotNullExpressionValue(newInstance, "newInstance(...)");
            return newInstance;
        } catch (Throwable thrown) {
            // Reflective exceptions such as InvocationTargetException pass out unchanged.
            throw rethrow(thrown);
        }
    }

    @Override
    public void toJson(JsonWriter jsonWriter, @Nullable PaymentProcessPaymentMethods paymentProcessPaymentMethods) throws IOException {
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        if (paymentProcessPaymentMethods != null) {
            jsonWriter.beginObject();
            jsonWriter.name("zahlungsmittel");
            this.nullableListOfPaymentMethodAdapter.toJson(jsonWriter, paymentProcessPaymentMethods.getPaymentMethods());
            jsonWriter.name("gutscheine");
            this.nullableListOfPaymentMethodAdapter.toJson(jsonWriter, paymentProcessPaymentMethods.getCoupons());
            jsonWriter.endObject();
            return;
        }
        // A null value is refused; nullSafe() must wrap the adapter to write JSON null.
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public String toString() {
        // Capacity 50 is 21 for the prefix, 28 for the class name and 1 for the closing
        // parenthesis.
        String sb2 = new StringBuilder(50).append("GeneratedJsonAdapter(").append("PaymentProcessPaymentMethods").append(')').toString();
        Intrinsics.checkNotNullExpressionValue(sb2, "StringBuilder(capacity).…builderAction).toString()");
        return sb2;
    }

    // Rethrows any throwable, checked or not, without wrapping it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The erased cast rethrows the same object without any checked-exception declaration.
        throw (T) thrown;
    }
}
