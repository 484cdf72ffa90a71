/*
 * Moshi adapter for the generic OrderUpdate. It reads and writes an object with a single property,
 * "eingaben", whose value is a list of Value elements typed by the one type argument given at
 * construction. Reading requires that property to be present and non-null; any other property is
 * skipped. Writing emits only that property, taken from getOptionData.
 */
package eu.syrelio.api.model.order;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import com.squareup.moshi.internal.Util;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Type;
import java.util.List;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.Nullable;

public final class OrderUpdateJsonAdapter<T> extends JsonAdapter<OrderUpdate<T>> {
    @Nullable
    private volatile Constructor<OrderUpdate<T>> constructorRef;
    private final JsonAdapter<List<Value<T>>> listOfValueOfTNullableAnyAdapter;
    private final JsonReader.Options options;

    /**
     * The types array holds the actual type arguments for OrderUpdate, so it must have exactly one
     * entry; for example, two entries throw IllegalArgumentException before any adapter is built.
     */
    public OrderUpdateJsonAdapter(Moshi moshi, Type[] types) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        Intrinsics.checkNotNullParameter(types, "types");
        if (!(types.length == 1)) {
            String sb = "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received "
                    + types.length;
            Intrinsics.checkNotNullExpressionValue(sb, "StringBuilder().apply(builderAction).toString()");
            throw new IllegalArgumentException(sb.toString());
        }
        JsonReader.Options readerOptions = JsonReader.Options.of("eingaben");
        Intrinsics.checkNotNullExpressionValue(readerOptions, "of(...)");
        this.options = readerOptions;
        // Builds the element adapter for List<Value<types[0]>>, so the payload's T is resolved
        // through whatever adapter Moshi has registered for that type.
        JsonAdapter<List<Value<T>>> adapter = moshi.adapter(Types.newParameterizedType(List.class, Types.newParameterizedType(Value.class, types[0])), SetsKt.emptySet(), "optionData");
        Intrinsics.checkNotNullExpressionValue(adapter, "adapter(...)");
        this.listOfValueOfTNullableAnyAdapter = adapter;
    }

    @Override // com.squareup.moshi.JsonAdapter
    public String toString() {
        return new StringBuilder(33).append("GeneratedJsonAdapter(").append("OrderUpdate").append(')').toString();
    }

    @Override // com.squareup.moshi.JsonAdapter
    public OrderUpdate<T> fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        List<Value<T>> list = null;
        while (reader.hasNext()) {
            int index = reader.selectName(this.options);
            if (index == -1) {
                reader.skipName();
                reader.skipValue();
            } else if (index == 0 && (list = this.listOfValueOfTNullableAnyAdapter.fromJson(reader)) == null) {
                JsonDataException unexpected = Util.unexpectedNull("optionData", "eingaben", reader);
                Intrinsics.checkNotNullExpressionValue(unexpected, "unexpectedNull(...)");
                throw unexpected;
            }
        }
        reader.endObject();
        // A null list here can only mean the key never appeared, because a present null already
        // threw above.
        if (list != null) {
            // Only the list comes from JSON; the second constructor argument is always passed as
            // null.
            return new OrderUpdate<>(list, null);
        }
        JsonDataException missing = Util.missingProperty("optionData", "eingaben", reader);
        Intrinsics.checkNotNullExpressionValue(missing, "missingProperty(...)");
        throw missing;
    }

    @Override // com.squareup.moshi.JsonAdapter
    public void toJson(JsonWriter writer, @Nullable OrderUpdate<T> orderUpdate) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        if (orderUpdate != null) {
            writer.beginObject();
            writer.name("eingaben");
            this.listOfValueOfTNullableAnyAdapter.toJson(writer, orderUpdate.getOptionData());
            writer.endObject();
            return;
        }
        // A null OrderUpdate is rejected; wrapping the adapter with nullSafe() is needed to write
        // JSON null instead.
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }
}
