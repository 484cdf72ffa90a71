/*
 * Converts NewOrder to and from a JSON object with product_id, eingaben (a list of OptionValue)
 * and an optional deeplink_app_id. fromJson reads the keys into locals and records in an int mask
 * whether deeplink_app_id appeared. If it did, the public three-argument constructor is called.
 * Otherwise a constructor that also takes the mask and a marker is looked up once by reflection,
 * cached and invoked, so NewOrder applies its own default. product_id and eingaben are required
 * and must be non-null on both paths. toJson writes all three keys in order.
 */
package eu.syrelio.api.model.order;

import com.squareup.moshi.JsonDataException;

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

public final class NewOrderJsonAdapter extends JsonAdapter<NewOrder> {
    private final JsonReader.Options options;
    private final JsonAdapter<String> stringAdapter;
    /**
     * Resolved from a List<OptionValue> parameterized type, so each element is converted by
     * whatever adapter Moshi has for OptionValue.
     */
    private final JsonAdapter<List<OptionValue>> listOfOptionValueAdapter;
    /**
     * Kept apart from stringAdapter because deeplink_app_id may be null; both are resolved for
     * String.class.
     */
    private final JsonAdapter<String> nullableStringAdapter;
    /**
     * Caches the reflective constructor for the default-filling path. It is volatile so a value
     * stored by one thread is seen by others; a race only repeats the lookup.
     */
    @Nullable
    private volatile Constructor<NewOrder> constructorRef;

    public NewOrderJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options names = JsonReader.Options.of(
            "product_id",
            "eingaben",
            "deeplink_app_id"
        );
        Intrinsics.checkNotNullExpressionValue(names, "of(...)");
        options = names;
        JsonAdapter<String> adapter = moshi.adapter(
            String.class,
            SetsKt.emptySet(),
            "productID"
        );
        Intrinsics.checkNotNullExpressionValue(adapter, "adapter(...)");
        stringAdapter = adapter;
        JsonAdapter<List<OptionValue>> adapter1 = moshi.adapter(
            Types.newParameterizedType(List.class, OptionValue.class),
            SetsKt.emptySet(),
            "optionData"
        );
        Intrinsics.checkNotNullExpressionValue(adapter1, "adapter(...)");
        listOfOptionValueAdapter = adapter1;
        JsonAdapter<String> nullablestringAdapter = moshi.adapter(
            String.class,
            SetsKt.emptySet(),
            "attributedAppId"
        );
        Intrinsics.checkNotNullExpressionValue(nullablestringAdapter, "adapter(...)");
        nullableStringAdapter = nullablestringAdapter;
    }

    @Override
    public NewOrder fromJson(JsonReader reader) throws java.io.IOException {
        // The catch below passes any Throwable on unchanged through rethrow, so JsonDataException
        // and IOException leave without being wrapped.
        try {
            Intrinsics.checkNotNullParameter(reader, "reader");
            reader.beginObject();
            // each cleared bit marks a parameter that was read and needs no default
            int mask = -1;
            String productId = null;
            List<OptionValue> formFields = null;
            String attributedAppId = null;
            while (reader.hasNext()) {
                switch (reader.selectName(options)) {
                    case 0: {
                        productId = stringAdapter.fromJson(reader);
                        if (productId == null) {
                            JsonDataException jsonDataException = Util.unexpectedNull(
                                "productID",
                                "product_id",
                                reader
                            );
                            Intrinsics.checkNotNullExpressionValue(
                                jsonDataException,
                                "unexpectedNull(...)"
                            );
                            throw jsonDataException;
                        }
                        break;
                    }
                    case 1: {
                        // A null list fails immediately, while an empty list [] is accepted.
                        formFields = listOfOptionValueAdapter.fromJson(reader);
                        if (formFields == null) {
                            JsonDataException unexpectedNull = Util.unexpectedNull(
                                "optionData",
                                "eingaben",
                                reader
                            );
                            Intrinsics.checkNotNullExpressionValue(
                                    unexpectedNull,
                                    "unexpectedNull(...)"
                            );
                            throw unexpectedNull;
                        }
                        break;
                    }
                    case 2: {
                        // A JSON null is kept and still marks the key as read, so an explicit null
                        // is passed to NewOrder instead of its default.
                        attributedAppId = nullableStringAdapter.fromJson(reader);
                        // Clearing the bit of value 4 takes mask from -1 to -5; this is the only
                        // bit this method ever changes.
                        mask &= ~4;
                        break;
                    }
                    case -1: {
                        reader.skipName();
                        reader.skipValue();
                        break;
                    }
                    default:
                }
            }
            reader.endObject();
            // -5 means deeplink_app_id was present, so no default is needed and no reflection is
            // used. For example, {"product_id":"p","eingaben":[],"deeplink_app_id":null} takes
            // this path with attributedAppId null.
            if (mask == -5) {
                // The required fields are still checked here, because the mask tracks only the
                // optional key.
                if (productId == null) {
                    JsonDataException missingProperty = Util.missingProperty(
                        "productID",
                        "product_id",
                        reader
                    );
                    Intrinsics.checkNotNullExpressionValue(
                            missingProperty,
                            "missingProperty(...)"
                    );
                    throw missingProperty;
                }
                if (formFields == null) {
                    JsonDataException missingProperty = Util.missingProperty(
                        "optionData",
                        "eingaben",
                        reader
                    );
                    Intrinsics.checkNotNullExpressionValue(
                            missingProperty,
                            "missingProperty(...)"
                    );
                    throw missingProperty;
                }
                return new NewOrder(productId, formFields, attributedAppId);
            }

            // Reached only when deeplink_app_id was absent, which leaves mask at -1. The field is
            // read once into a local so later steps use a single value.
            Constructor<NewOrder> constructorRef = this.constructorRef;
            if (constructorRef == null) {
                // Asks for the constructor taking the three parameters plus an int mask and
                // Moshi's DEFAULT_CONSTRUCTOR_MARKER type. If NewOrder declares none,
                // getDeclaredConstructor throws NoSuchMethodException, which rethrow passes on.
                constructorRef = NewOrder.class.getDeclaredConstructor(
                    String.class,
                    List.class,
                    String.class,
                    int.class,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                );
                this.constructorRef = constructorRef;
                Intrinsics.checkNotNullExpressionValue(
                    constructorRef,
                        "also(...)"
                );
            }

            // The argument array matches that signature: three values, the mask, then null in the
            // marker slot.
            Object[] objArr = new Object[5];
            // The required fields are validated before the array is used, in the same order as the
            // direct path, so both paths report the same error for the same input.
            if (productId == null) {
                JsonDataException missingProperty = Util.missingProperty(
                    "productID",
                    "product_id",
                    reader
                );
                Intrinsics.checkNotNullExpressionValue(
                        missingProperty,
                        "missingProperty(...)"
                );
                throw missingProperty;
            }
            objArr[0] = productId;
            if (formFields == null) {
                JsonDataException missingProperty = Util.missingProperty(
                    "optionData",
                    "eingaben",
                    reader
                );
                Intrinsics.checkNotNullExpressionValue(
                        missingProperty,
                        "missingProperty(...)"
                );
                throw missingProperty;
            }
            objArr[1] = formFields;
            // On this path attributedAppId is always null; with the bit still set in mask, this
            // slot serves only as a placeholder for the default.
            objArr[2] = attributedAppId;
            objArr[3] = mask;
            objArr[4] = null;
            // newInstance wraps a failure inside the constructor in InvocationTargetException,
            // which rethrow passes on as is.
            Object newInstance = constructorRef.newInstance(objArr);
            Intrinsics.checkNotNullExpressionValue(newInstance, "newInstance(...)");
            NewOrder newOrder = (NewOrder) newInstance;
            return newOrder;
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    @Override
    public void toJson(JsonWriter writer, @Nullable NewOrder value_) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null NewOrder is refused; nullSafe() is the way to write null.
        if (value_ == null) {
            throw new NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            );
        }
        writer.beginObject();
        // Keys are written in the fixed order product_id, eingaben, deeplink_app_id, each through
        // the same delegate that reads it.
        writer.name("product_id");
        stringAdapter.toJson(writer, value_.getProductID());
        writer.name("eingaben");
        listOfOptionValueAdapter.toJson(writer, value_.getOptionData());
        writer.name("deeplink_app_id");
        nullableStringAdapter.toJson(writer, value_.getAttributedAppId());
        writer.endObject();
    }

    @Override
    public String toString() {
        // Capacity 30 is the exact length: 21 for GeneratedJsonAdapter( plus 8 for NewOrder plus 1
        // for the closing parenthesis.
        StringBuilder sb = new StringBuilder(30);
        sb.append("GeneratedJsonAdapter(").append("NewOrder").append(')');
        String checkNotNullExpressionValue = sb.toString();
        Intrinsics.checkNotNullExpressionValue(
            checkNotNullExpressionValue,
            "StringBuilder(capacity).\u2026builderAction).toString()"
        );
        return checkNotNullExpressionValue;
    }

    // rethrows any throwable unchanged without declaring checked exceptions
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original object itself is thrown. The
        // method never returns; its RuntimeException return type only lets callers write throw
        // rethrow(th) so the branch ends in a throw.
        throw (T) thrown;
    }
}
