/*
 * Maps PaymentProcessAction to a JSON object with a required string action and an optional string
 * url. fromJson records in an int mask whether url appeared. When it did, the public two-argument
 * constructor is used. Otherwise a constructor taking the mask is looked up once by reflection and
 * cached, so the class can supply its own url default. toJson writes both keys, with url possibly
 * null.
 */
package eu.syrelio.api.model.payment.process;

import com.squareup.moshi.JsonDataException;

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
 * A {@link JsonAdapter} implementation for the {@link PaymentProcessAction} class.
 */
public final class PaymentProcessActionJsonAdapter extends JsonAdapter<PaymentProcessAction> {
    private final JsonReader.Options options;

    private final JsonAdapter<String> stringAdapter;

    private final JsonAdapter<String> nullableStringAdapter;

    /**
     * Set on the first parse that lacks url. Volatile makes the stored reference visible to other
     * threads, and two threads racing here only repeat the same lookup.
     */
    @Nullable
    private volatile Constructor<PaymentProcessAction> constructorRef;

    public PaymentProcessActionJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options of = JsonReader.Options.of(new String[]{"action", "url"});
        Intrinsics.checkNotNullExpressionValue(of, "of(...)");
        this.options = of;
        JsonAdapter<String> adapter = moshi.adapter(String.class, SetsKt.emptySet(), "action");
        Intrinsics.checkNotNullExpressionValue(adapter, "adapter(...)");
        this.stringAdapter = adapter;
        JsonAdapter<String> adapter2 = moshi.adapter(String.class, SetsKt.emptySet(), "url");
        Intrinsics.checkNotNullExpressionValue(adapter2, "adapter(...)");
        this.nullableStringAdapter = adapter2;
    }

    @Override
    public PaymentProcessAction fromJson(JsonReader jsonReader) throws java.io.IOException {
        try {
            Intrinsics.checkNotNullParameter(jsonReader, "reader");
            // Every bit starts set. A cleared bit marks a parameter whose value came from JSON; a
            // bit left set tells the mask-taking constructor to use that parameter's default.
            int mask = -1;
            String action = null;
            jsonReader.beginObject();
            String url = null;
            while (jsonReader.hasNext()) {
                int selectName = jsonReader.selectName(this.options);
                if (selectName == -1) {
                    jsonReader.skipName();
                    jsonReader.skipValue();
                } else if (selectName != 0) {
                    if (selectName == 1) {
                        url = this.nullableStringAdapter.fromJson(jsonReader);
                        // url is parameter index 1, so its bit is 2 and -1 & -3 gives -3. This
                        // runs even for an explicit JSON null, so that null is passed on instead
                        // of the default.
                        mask &= -3;
                    }
                } else if ((action = this.stringAdapter.fromJson(jsonReader)) == null) {
                    // action has no mask bit. A JSON null for it fails here, while its absence is
                    // caught after endObject.
                    JsonDataException unexpectedNull = Util.unexpectedNull("action", "action", jsonReader);
                    Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(...)");
                    throw unexpectedNull;
                }
            }
            jsonReader.endObject();
            // -3 means url was read, so no default is needed and the plain constructor is called.
            // For an object holding only action, the mask stays -1 and the reflective path below
            // is taken.
            if (mask == -3) {
                if (action != null) {
                    return new PaymentProcessAction(action, url);
                }
                JsonDataException missingProperty = Util.missingProperty("action", "action", jsonReader);
                Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(...)");
                throw missingProperty;
            }
            Constructor<PaymentProcessAction> constructor = this.constructorRef;
            if (constructor == null) {
                // The extra int and marker parameters match the Kotlin signature of a constructor
                // with default arguments. The marker slot is always passed null.
                constructor = PaymentProcessAction.class.getDeclaredConstructor(String.class, String.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);
                this.constructorRef = constructor;
                Intrinsics.checkNotNullExpressionValue(constructor, "also(...)");
            }
            Object[] objArr = new Object[4];
            // The required action is checked again on this path, after the constructor lookup, so
            // a missing action still fails with missingProperty.
            if (action == null) {
                JsonDataException missingProperty2 = Util.missingProperty("action", "action", jsonReader);
                Intrinsics.checkNotNullExpressionValue(missingProperty2, "missingProperty(...)");
                throw missingProperty2;
            }
            objArr[0] = action;
            objArr[1] = url;
            // In the -1 case bit 1 is still set, so the null in objArr[1] is replaced by the class
            // default for url.
            objArr[2] = Integer.valueOf(mask);
            objArr[3] = null;
            PaymentProcessAction newInstance = constructor.newInstance(objArr);
            Intrinsics.checkNotNullExpressionValue(newInstance, "newInstance(...)");
            return newInstance;
        } catch (Throwable thrown) {
            // Passes JsonDataException from the checks, and reflective exceptions such as
            // InvocationTargetException, out unchanged even though the latter are checked and
            // undeclared.
            throw rethrow(thrown);
        }
    }

    @Override
    public void toJson(JsonWriter jsonWriter, @Nullable PaymentProcessAction paymentProcessAction) throws IOException {
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        if (paymentProcessAction != null) {
            jsonWriter.beginObject();
            jsonWriter.name("action");
            this.stringAdapter.toJson(jsonWriter, paymentProcessAction.getAction());
            jsonWriter.name("url");
            this.nullableStringAdapter.toJson(jsonWriter, paymentProcessAction.getUrl());
            jsonWriter.endObject();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public String toString() {
        String sb2 = new StringBuilder(42).append("GeneratedJsonAdapter(").append("PaymentProcessAction").append(')').toString();
        Intrinsics.checkNotNullExpressionValue(sb2, "StringBuilder(capacity).…builderAction).toString()");
        return sb2;
    }

    // Rethrows any throwable, checked or not, without wrapping it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T erases to Throwable, so the cast checks nothing at runtime and the original object is
        // thrown. The RuntimeException return type lets callers write throw rethrow(...) so the
        // compiler sees that path end.
        throw (T) thrown;
    }
}
