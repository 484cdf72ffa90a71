/*
 * Converts between PaymentMethodType values and JSON objects with nine keys. Four keys are
 * required: id, titel, abrechnungsart_anzeigen and typ. A JSON null for one of them fails while
 * reading, and its absence fails after the object ends, each with a JsonDataException. The other
 * five keys are optional and tracked in a bit mask. When all five appear, fromJson calls the
 * nine-argument constructor directly; otherwise a reflectively looked-up, cached constructor
 * receives the values plus the mask. Nested merchant and eingabe objects go through the adapters
 * the Moshi instance supplies for Merchant and PaymentInput, and toJson writes all nine keys in a
 * fixed order.
 */
package eu.syrelio.api.model.payment;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import eu.syrelio.api.model.order.PaymentInput;

import java.io.IOException;
import java.lang.reflect.Constructor;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.Nullable;

public final class PaymentMethodTypeJsonAdapter extends JsonAdapter<PaymentMethodType> {
    @Nullable
    private volatile Constructor<PaymentMethodType> constructorRef;
    /**
     * selectName indexes follow this order, so case 0 is id and case 8 is inaktiv_begruendung.
     * Adding or reordering names means changing the switch cases and the mask bits together.
     */
    private final JsonReader.Options options;
    /**
     * Both String adapters come from the same kind of lookup. Which keys may be null is enforced
     * by the checks in fromJson, not by the adapters themselves.
     */
    private final JsonAdapter<String> stringAdapter;
    private final JsonAdapter<String> nullableStringAdapter;
    private final JsonAdapter<Boolean> booleanAdapter;
    private final JsonAdapter<Merchant> nullableMerchantAdapter;
    private final JsonAdapter<PaymentInput> nullablePaymentInputAdapter;

    public PaymentMethodTypeJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options options = JsonReader.Options.of("id", "icon", "titel", "abrechnungsart_anzeigen", "typ", "merchant", "eingabe", "aktiv", "inaktiv_begruendung");
        Intrinsics.checkNotNullExpressionValue(options, "of(...)");
        this.options = options;
        JsonAdapter stringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "id");
        Intrinsics.checkNotNullExpressionValue(stringAdapter, "adapter(...)");
        this.stringAdapter = stringAdapter;
        JsonAdapter nullableStringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "icon");
        Intrinsics.checkNotNullExpressionValue(nullableStringAdapter, "adapter(...)");
        this.nullableStringAdapter = nullableStringAdapter;
        JsonAdapter booleanAdapter = moshi.adapter(Boolean.TYPE, SetsKt.emptySet(), "isShowSettlement");
        Intrinsics.checkNotNullExpressionValue(booleanAdapter, "adapter(...)");
        this.booleanAdapter = booleanAdapter;
        JsonAdapter nullableMerchantAdapter = moshi.adapter(Merchant.class, SetsKt.emptySet(), "merchant");
        Intrinsics.checkNotNullExpressionValue(nullableMerchantAdapter, "adapter(...)");
        this.nullableMerchantAdapter = nullableMerchantAdapter;
        JsonAdapter nullablePaymentInputAdapter = moshi.adapter(PaymentInput.class, SetsKt.emptySet(), "paymentInput");
        Intrinsics.checkNotNullExpressionValue(nullablePaymentInputAdapter, "adapter(...)");
        this.nullablePaymentInputAdapter = nullablePaymentInputAdapter;
    }

    public String toString() {
        // The capacity 39 is 21 characters of the prefix, plus 17 for PaymentMethodType, plus 1
        // for the closing parenthesis.
        String sb = new StringBuilder(39).append("GeneratedJsonAdapter(").append("PaymentMethodType").append(')').toString();
        Intrinsics.checkNotNullExpressionValue(sb, "StringBuilder(capacity).…builderAction).toString()");
        return sb;
    }

    @Override // com.squareup.moshi.JsonAdapter
    public PaymentMethodType fromJson(JsonReader reader) throws java.io.IOException {
        try {
            Intrinsics.checkNotNullParameter(reader, "reader");
            // active begins as FALSE so it is non-null on both paths. The direct constructor call
            // needs bit 7 cleared, which means aktiv was read. So this initial FALSE reaches a
            // constructor only on the reflective path, where bit 7 is still set.
            Boolean active = Boolean.FALSE;
            reader.beginObject();
            // Bits follow key indexes, but only optional keys clear theirs: icon bit 1 (-3),
            // merchant bit 5 (-33), eingabe bit 6 (-65), aktiv bit 7 (-129) and
            // inaktiv_begruendung bit 8 (-257). Bits 0, 2, 3 and 4, which belong to the required
            // keys, are never cleared.
            int mask = -1;
            String id = null;
            String icon = null;
            String title = null;
            // isShowSettlement is kept as a nullable Boolean so that, after the loop, a missing
            // key can be told apart from false.
            Boolean isShowSettlement = null;
            String type = null;
            Merchant merchant = null;
            PaymentInput paymentInput = null;
            String inactiveReason = null;
            while (reader.hasNext()) {
                // A repeated key overwrites the earlier value. An unknown name is left unread by
                // selectName, so skipName consumes it before its value is skipped.
                switch (reader.selectName(this.options)) {
                    case -1:
                        reader.skipName();
                        reader.skipValue();
                        break;
                    case 0:
                        id = this.stringAdapter.fromJson(reader);
                        // A required key present with a JSON null fails here with unexpectedNull,
                        // before the rest of the object is read. A missing required key is caught
                        // only after the loop, with missingProperty.
                        if (id == null) {
                            JsonDataException unexpectedNull = Util.unexpectedNull("id", "id", reader);
                            Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(...)");
                            throw unexpectedNull;
                        }
                        break;
                    case 1:
                        icon = this.nullableStringAdapter.fromJson(reader);
                        mask &= -3;
                        break;
                    case 2:
                        title = this.stringAdapter.fromJson(reader);
                        if (title == null) {
                            JsonDataException unexpectedNull = Util.unexpectedNull("title", "titel", reader);
                            Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(...)");
                            throw unexpectedNull;
                        }
                        break;
                    case 3:
                        isShowSettlement = this.booleanAdapter.fromJson(reader);
                        if (isShowSettlement == null) {
                            JsonDataException unexpectedNull = Util.unexpectedNull("isShowSettlement", "abrechnungsart_anzeigen", reader);
                            Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(...)");
                            throw unexpectedNull;
                        }
                        break;
                    case 4:
                        type = this.stringAdapter.fromJson(reader);
                        if (type == null) {
                            JsonDataException unexpectedNull = Util.unexpectedNull("type", "typ", reader);
                            Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(...)");
                            throw unexpectedNull;
                        }
                        break;
                    case 5:
                        merchant = this.nullableMerchantAdapter.fromJson(reader);
                        mask &= -33;
                        break;
                    case 6:
                        paymentInput = this.nullablePaymentInputAdapter.fromJson(reader);
                        mask &= -65;
                        break;
                    case 7:
                        // aktiv is optional but non-nullable: it may be absent, yet an explicit
                        // null fails.
                        active = this.booleanAdapter.fromJson(reader);
                        if (active == null) {
                            JsonDataException unexpectedNull = Util.unexpectedNull("active", "aktiv", reader);
                            Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(...)");
                            throw unexpectedNull;
                        }
                        mask &= -129;
                        break;
                    case 8:
                        inactiveReason = this.nullableStringAdapter.fromJson(reader);
                        mask &= -257;
                        break;
                }
            }
            reader.endObject();
            // -483 equals ~482, where 482 = 2 + 32 + 64 + 128 + 256, the sum of the five optional
            // bits. So this branch runs only when every optional key appeared.
            if (mask == -483) {
                // Required keys are checked in the order id, titel, abrechnungsart_anzeigen, typ,
                // so only the first missing one is reported.
                if (id == null) {
                    JsonDataException missingProperty = Util.missingProperty("id", "id", reader);
                    Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(...)");
                    throw missingProperty;
                } else if (title == null) {
                    JsonDataException missingProperty = Util.missingProperty("title", "titel", reader);
                    Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(...)");
                    throw missingProperty;
                } else if (isShowSettlement == null) {
                    JsonDataException missingProperty = Util.missingProperty("isShowSettlement", "abrechnungsart_anzeigen", reader);
                    Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(...)");
                    throw missingProperty;
                } else {
                    boolean showSettlementValue = isShowSettlement.booleanValue();
                    if (type == null) {
                        JsonDataException missingProperty = Util.missingProperty("type", "typ", reader);
                        Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(...)");
                        throw missingProperty;
                    }
                    // active cannot be null here, because reaching this branch means aktiv was
                    // read and passed its null check.
                    boolean activeValue = active.booleanValue();
                    return new PaymentMethodType(id, icon, title, showSettlementValue, type, merchant, paymentInput, activeValue, inactiveReason);
                }
            } else {
                // For an object holding only the four required keys, the mask stays -1 and all
                // five optional bits remain set. Omitting only aktiv gives -1 & ~354 = -355. The
                // constructor is cached after the first lookup; concurrent first calls may repeat
                // the lookup and store an equal result.
                Constructor constructor = this.constructorRef;
                if (constructor == null) {
                    Class<PaymentMethodType> targetClass = PaymentMethodType.class;
                    // These parameter types must match the target constructor exactly: nine
                    // property types, then the int mask and the marker class. boolean.class and
                    // Boolean.TYPE name the same primitive type.
                    constructor = targetClass.getDeclaredConstructor(String.class, String.class, String.class, boolean.class, String.class, Merchant.class, PaymentInput.class, Boolean.TYPE, String.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);
                    this.constructorRef = constructor;
                    Intrinsics.checkNotNullExpressionValue(constructor, "also(...)");
                }
                // The array has eleven slots: nine properties, the mask at index 9 and the marker
                // at index 10, which stays null.
                Object[] args = new Object[11];
                // The constructor is looked up before these checks, so on a first call a missing
                // required key still triggers the lookup before failing with missingProperty.
                if (id == null) {
                    JsonDataException missingProperty = Util.missingProperty("id", "id", reader);
                    Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(...)");
                    throw missingProperty;
                }
                args[0] = id;
                args[1] = icon;
                if (title == null) {
                    JsonDataException missingProperty = Util.missingProperty("title", "titel", reader);
                    Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(...)");
                    throw missingProperty;
                }
                args[2] = title;
                if (isShowSettlement == null) {
                    JsonDataException missingProperty = Util.missingProperty("isShowSettlement", "abrechnungsart_anzeigen", reader);
                    Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(...)");
                    throw missingProperty;
                }
                args[3] = Boolean.valueOf(isShowSettlement.booleanValue());
                if (type == null) {
                    JsonDataException missingProperty = Util.missingProperty("type", "typ", reader);
                    Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(...)");
                    throw missingProperty;
                }
                args[4] = type;
                args[5] = merchant;
                args[6] = paymentInput;
                args[7] = active;
                args[8] = inactiveReason;
                // The mask passed here still has bits 0, 2, 3 and 4 set for the required keys,
                // whose values are always supplied above.
                args[9] = Integer.valueOf(mask);
                args[10] = null;
                Object newInstance = constructor.newInstance(args);
                Intrinsics.checkNotNullExpressionValue(newInstance, "newInstance(...)");
                return (PaymentMethodType) newInstance;
            }
        } catch (Throwable thrown) {
            // The JsonDataExceptions thrown above and any checked reflection exceptions both pass
            // through rethrow unchanged.
            throw rethrow(thrown);
        }
    }

    @Override // com.squareup.moshi.JsonAdapter
    public void toJson(JsonWriter writer, @Nullable PaymentMethodType paymentMethodType) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        if (paymentMethodType != null) {
            writer.beginObject();
            writer.name("id");
            this.stringAdapter.toJson(writer, paymentMethodType.getId());
            writer.name("icon");
            this.nullableStringAdapter.toJson(writer, paymentMethodType.getIcon());
            writer.name("titel");
            this.stringAdapter.toJson(writer, paymentMethodType.getTitle());
            writer.name("abrechnungsart_anzeigen");
            this.booleanAdapter.toJson(writer, Boolean.valueOf(paymentMethodType.isShowSettlement()));
            writer.name("typ");
            this.stringAdapter.toJson(writer, paymentMethodType.getType());
            writer.name("merchant");
            this.nullableMerchantAdapter.toJson(writer, paymentMethodType.getMerchant());
            writer.name("eingabe");
            this.nullablePaymentInputAdapter.toJson(writer, paymentMethodType.getPaymentInput());
            writer.name("aktiv");
            this.booleanAdapter.toJson(writer, Boolean.valueOf(paymentMethodType.getActive()));
            writer.name("inaktiv_begruendung");
            this.nullableStringAdapter.toJson(writer, paymentMethodType.getInactiveReason());
            writer.endObject();
            return;
        }
        // A null PaymentMethodType is refused rather than written as JSON null. A nullSafe()
        // wrapper is needed to write nulls.
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    // Rethrows checked reflection exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
