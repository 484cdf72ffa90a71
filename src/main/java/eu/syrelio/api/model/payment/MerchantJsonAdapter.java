/*
 * Converts between Merchant values and JSON objects holding an environment string, production and
 * sandbox Environment objects, two URLs, a name and a use_3d_secure boolean. fromJson reads the
 * keys in any order and clears one mask bit per key it finds. If all seven keys appeared, it calls
 * the seven-argument constructor directly. Otherwise it passes the mask to a reflectively
 * looked-up constructor, cached in a volatile field. Nested Environment objects are read and
 * written through whatever adapter the Moshi instance supplies for that type. toJson writes all
 * seven keys in a fixed order.
 */
package eu.syrelio.api.model.payment;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import java.io.IOException;
import java.lang.reflect.Constructor;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.Nullable;

public final class MerchantJsonAdapter extends JsonAdapter<Merchant> {
    @Nullable
    private volatile Constructor<Merchant> constructorRef;
    /**
     * selectName indexes follow the order in Options.of, so case 0 handles environment and case 6
     * handles use_3d_secure. The switch and the mask bits must change together with that list.
     */
    private final JsonReader.Options options;
    private final JsonAdapter<String> nullableStringAdapter;
    private final JsonAdapter<Environment> nullableEnvironmentAdapter;
    private final JsonAdapter<Boolean> booleanAdapter;

    public MerchantJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options options = JsonReader.Options.of("environment", "production", "sandbox", "useragreementurl", "privacypolicyurl", "name", "use_3d_secure");
        Intrinsics.checkNotNullExpressionValue(options, "of(...)");
        this.options = options;
        // One String adapter serves the environment, both URL keys and name.
        JsonAdapter nullableStringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "environment");
        Intrinsics.checkNotNullExpressionValue(nullableStringAdapter, "adapter(...)");
        this.nullableStringAdapter = nullableStringAdapter;
        JsonAdapter nullableEnvironmentAdapter = moshi.adapter(Environment.class, SetsKt.emptySet(), "production");
        Intrinsics.checkNotNullExpressionValue(nullableEnvironmentAdapter, "adapter(...)");
        this.nullableEnvironmentAdapter = nullableEnvironmentAdapter;
        JsonAdapter booleanAdapter = moshi.adapter(Boolean.TYPE, SetsKt.emptySet(), "use3dSecure");
        Intrinsics.checkNotNullExpressionValue(booleanAdapter, "adapter(...)");
        this.booleanAdapter = booleanAdapter;
    }

    public String toString() {
        // The capacity 30 is 21 characters of the prefix, plus 8 for Merchant, plus 1 for the
        // closing parenthesis.
        String sb = new StringBuilder(30).append("GeneratedJsonAdapter(").append("Merchant").append(')').toString();
        Intrinsics.checkNotNullExpressionValue(sb, "StringBuilder(capacity).…builderAction).toString()");
        return sb;
    }

    @Override // com.squareup.moshi.JsonAdapter
    public Merchant fromJson(JsonReader reader) {
        try {
            Intrinsics.checkNotNullParameter(reader, "reader");
            // use3dSecure starts as FALSE so it is non-null on both construction paths. When
            // use_3d_secure is absent, bit 6 stays set, and the reflective constructor receives
            // that bit alongside the FALSE.
            Boolean use3dSecure = Boolean.FALSE;
            reader.beginObject();
            // Each key owns the bit matching its index, from environment at bit 0 (-2) to
            // use_3d_secure at bit 6 (-65). Each step is mask &= ~(1 << n), so -33 clears bit 5
            // for name. A repeated key overwrites the earlier value.
            int mask = -1;
            String environment = null;
            Environment production = null;
            Environment sandbox = null;
            String userAgreementUrl = null;
            String privacyPolicyUrl = null;
            String name = null;
            while (reader.hasNext()) {
                switch (reader.selectName(this.options)) {
                    // An unmatched name is still unread after selectName, so skipName consumes it
                    // and skipValue drops its value.
                    case -1:
                        reader.skipName();
                        reader.skipValue();
                        break;
                    case 0:
                        environment = this.nullableStringAdapter.fromJson(reader);
                        mask &= -2;
                        break;
                    case 1:
                        production = this.nullableEnvironmentAdapter.fromJson(reader);
                        mask &= -3;
                        break;
                    case 2:
                        sandbox = this.nullableEnvironmentAdapter.fromJson(reader);
                        mask &= -5;
                        break;
                    case 3:
                        userAgreementUrl = this.nullableStringAdapter.fromJson(reader);
                        mask &= -9;
                        break;
                    case 4:
                        privacyPolicyUrl = this.nullableStringAdapter.fromJson(reader);
                        mask &= -17;
                        break;
                    case 5:
                        name = this.nullableStringAdapter.fromJson(reader);
                        mask &= -33;
                        break;
                    case 6:
                        use3dSecure = this.booleanAdapter.fromJson(reader);
                        // Unlike the other keys, use_3d_secure may not hold a JSON null. An
                        // explicit null fails with a JsonDataException naming both the property
                        // and the key.
                        if (use3dSecure == null) {
                            JsonDataException unexpectedNull = Util.unexpectedNull("use3dSecure", "use_3d_secure", reader);
                            Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(...)");
                            throw unexpectedNull;
                        }
                        mask &= -65;
                        break;
                }
            }
            reader.endObject();
            // -128 is -1 with the low seven bits cleared. For {"name":"A","use_3d_secure":true}
            // the mask ends at -97, with only bits 5 and 6 cleared, so the reflective path runs
            // with five bits still set.
            if (mask == -128) {
                return new Merchant(environment, production, sandbox, userAgreementUrl, privacyPolicyUrl, name, use3dSecure.booleanValue());
            }
            // The constructor is looked up once and reused. Concurrent first calls may each look
            // it up and store an equal result.
            Constructor<Merchant> constructor = this.constructorRef;
            if (constructor == null) {
                // Boolean.TYPE matches a primitive boolean parameter, so reflection unboxes the
                // Boolean passed for it in newInstance.
                constructor = Merchant.class.getDeclaredConstructor(String.class, Environment.class, Environment.class, String.class, String.class, String.class, Boolean.TYPE, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);
                this.constructorRef = constructor;
                Intrinsics.checkNotNullExpressionValue(constructor, "also(...)");
            }
            Object newInstance = constructor.newInstance(environment, production, sandbox, userAgreementUrl, privacyPolicyUrl, name, use3dSecure, Integer.valueOf(mask), null);
            Intrinsics.checkNotNullExpressionValue(newInstance, "newInstance(...)");
            return (Merchant) newInstance;
        } catch (Throwable thrown) {
            // Checked reflection exceptions and the JsonDataException for a null use_3d_secure
            // both leave through rethrow unchanged.
            throw rethrow(thrown);
        }
    }

    @Override // com.squareup.moshi.JsonAdapter
    public void toJson(JsonWriter writer, @Nullable Merchant merchant) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        if (merchant != null) {
            writer.beginObject();
            writer.name("environment");
            this.nullableStringAdapter.toJson(writer, merchant.getEnvironment());
            writer.name("production");
            this.nullableEnvironmentAdapter.toJson(writer, merchant.getProduction());
            writer.name("sandbox");
            this.nullableEnvironmentAdapter.toJson(writer, merchant.getSandbox());
            writer.name("useragreementurl");
            this.nullableStringAdapter.toJson(writer, merchant.getUserAgreementUrl());
            writer.name("privacypolicyurl");
            this.nullableStringAdapter.toJson(writer, merchant.getPrivacyPolicyUrl());
            writer.name("name");
            this.nullableStringAdapter.toJson(writer, merchant.getName());
            writer.name("use_3d_secure");
            this.booleanAdapter.toJson(writer, merchant.getUse3dSecure());
            writer.endObject();
            return;
        }
        // A null Merchant is refused here. A nullSafe() wrapper around this adapter writes it as
        // JSON null instead.
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    // Rethrows checked reflection exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
