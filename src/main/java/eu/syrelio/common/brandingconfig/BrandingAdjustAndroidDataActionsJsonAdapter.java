/*
 * Converts BrandingAdjustAndroidDataActions to and from a JSON object with six string-valued keys.
 * The constructor builds the key table and fetches one String adapter from the Moshi registry,
 * which every field shares for both reading and writing. fromJson gathers values into locals,
 * accepting keys in any order, and builds the object once the JSON object closes. toJson writes
 * all six keys in a fixed order.
 */
package eu.syrelio.common.brandingconfig;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.Nullable;

import com.squareup.moshi.Moshi;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import kotlin.collections.SetsKt;

public final class BrandingAdjustAndroidDataActionsJsonAdapter extends JsonAdapter<BrandingAdjustAndroidDataActions> {
    /**
     * Each name's index in this table is the case label that fromJson switches on. Reordering the
     * names without reordering the cases would put values into the wrong fields.
     */
    private final JsonReader.Options options;
    private final JsonAdapter<String> nullableStringAdapter;

    public BrandingAdjustAndroidDataActionsJsonAdapter(Moshi adapterRegistry) {
        Intrinsics.checkNotNullParameter(adapterRegistry, "moshi");
        JsonReader.Options readerOptions = JsonReader.Options.of("OPEN_APP", "ORDER_CREATED", "ORDER_CANCELLED", "REGISTER_PAYMENT_ACCOUNT", "ADD_PAYMENT_METHOD", "PAY_WITH_APP");
        Intrinsics.checkNotNullExpressionValue(readerOptions, "of(...)");
        this.options = readerOptions;
        // A single adapter serves all six fields because each one is a nullable String.
        JsonAdapter<String> adapter = adapterRegistry.adapter(String.class, SetsKt.emptySet(), "openApp");
        Intrinsics.checkNotNullExpressionValue(adapter, "adapter(...)");
        this.nullableStringAdapter = adapter;
    }

    @Override
    public BrandingAdjustAndroidDataActions fromJson(JsonReader jsonReader) throws java.io.IOException {
        Intrinsics.checkNotNullParameter(jsonReader, "reader");
        jsonReader.beginObject();
        // Every local starts as null, so a key absent from the JSON gives a null field rather than
        // an error.
        String openApp = null;
        String orderCreated = null;
        String orderCancelled = null;
        String registerPaymentAccount = null;
        String addPaymentMethod = null;
        String payWithApp = null;
        while (jsonReader.hasNext()) {
            switch (jsonReader.selectName(this.options)) {
                // Unknown key. selectName left the name unread, so it is skipped before its value;
                // this lets the JSON carry extra keys.
                case -1:
                    jsonReader.skipName();
                    jsonReader.skipValue();
                    break;
                case 0:
                    // A repeated key overwrites the earlier value, so the last occurrence wins;
                    // the same holds for every case below.
                    openApp = this.nullableStringAdapter.fromJson(jsonReader);
                    break;
                case 1:
                    orderCreated = this.nullableStringAdapter.fromJson(jsonReader);
                    break;
                case 2:
                    orderCancelled = this.nullableStringAdapter.fromJson(jsonReader);
                    break;
                case 3:
                    registerPaymentAccount = this.nullableStringAdapter.fromJson(jsonReader);
                    break;
                case 4:
                    addPaymentMethod = this.nullableStringAdapter.fromJson(jsonReader);
                    break;
                case 5:
                    payWithApp = this.nullableStringAdapter.fromJson(jsonReader);
                    break;
            }
        }
        // Consumes the closing brace so the reader is positioned at whatever follows this object
        // in the enclosing JSON.
        jsonReader.endObject();
        return new BrandingAdjustAndroidDataActions(openApp, orderCreated, orderCancelled, registerPaymentAccount, addPaymentMethod, payWithApp);
    }

    @Override
    public void toJson(JsonWriter jsonWriter, @Nullable BrandingAdjustAndroidDataActions brandingAdjustAndroidDataActions) throws java.io.IOException {
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        // A null object is refused with an exception rather than written as JSON null; wrap this
        // adapter with nullSafe() when null must be written. A null field value, by contrast, is
        // still handed to the string adapter under its key.
        if (brandingAdjustAndroidDataActions != null) {
            jsonWriter.beginObject();
            jsonWriter.name("OPEN_APP");
            this.nullableStringAdapter.toJson(jsonWriter, brandingAdjustAndroidDataActions.getOpenApp());
            jsonWriter.name("ORDER_CREATED");
            this.nullableStringAdapter.toJson(jsonWriter, brandingAdjustAndroidDataActions.getOrderCreated());
            jsonWriter.name("ORDER_CANCELLED");
            this.nullableStringAdapter.toJson(jsonWriter, brandingAdjustAndroidDataActions.getOrderCancelled());
            jsonWriter.name("REGISTER_PAYMENT_ACCOUNT");
            this.nullableStringAdapter.toJson(jsonWriter, brandingAdjustAndroidDataActions.getRegisterPaymentAccount());
            jsonWriter.name("ADD_PAYMENT_METHOD");
            this.nullableStringAdapter.toJson(jsonWriter, brandingAdjustAndroidDataActions.getAddPaymentMethod());
            jsonWriter.name("PAY_WITH_APP");
            this.nullableStringAdapter.toJson(jsonWriter, brandingAdjustAndroidDataActions.getPayWithApp());
            jsonWriter.endObject();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public String toString() {
        // 54 = 21 for "GeneratedJsonAdapter(" + 32 for the class name + 1 for ")", which is the
        // exact final length.
        StringBuilder sb = new StringBuilder(54);
        sb.append("GeneratedJsonAdapter(");
        sb.append("BrandingAdjustAndroidDataActions");
        sb.append(')');
        String result = sb.toString();
        Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).…builderAction).toString()");
        return result;
    }
}
