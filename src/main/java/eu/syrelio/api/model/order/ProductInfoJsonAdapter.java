/*
 * Reads and writes ProductInfo values as JSON objects with two required keys: "icons", a list of
 * strings, and "titel", a string. The constructor looks up both value adapters once from the given
 * Moshi, and every later read or write reuses them. fromJson keeps each value in a local that
 * starts null and skips unknown keys. It builds the result only after the object closes, so an
 * absent key and an explicit null are both rejected. toJson writes the two keys in a fixed order.
 */
package eu.syrelio.api.model.order;

import com.squareup.moshi.internal.Util;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.JsonDataException;

import org.jetbrains.annotations.Nullable;

import java.util.List;

import kotlin.collections.SetsKt;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

public final class ProductInfoJsonAdapter extends JsonAdapter<ProductInfo> {
    private final JsonAdapter<List<String>> listOfStringAdapter;
    /**
     * Key table for selectName: index 0 is "icons" and index 1 is "titel", and the branches in
     * fromJson depend on that order.
     */
    private final JsonReader.Options options;
    private final JsonAdapter<String> stringAdapter;

    public ProductInfoJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options of2 = JsonReader.Options.of("icons", "titel");
        Intrinsics.checkNotNullExpressionValue(of2, "of(...)");
        this.options = of2;
        JsonAdapter<List<String>> adapter = moshi.adapter(Types.newParameterizedType(List.class, String.class), SetsKt.emptySet(), "icons");
        Intrinsics.checkNotNullExpressionValue(adapter, "adapter(...)");
        this.listOfStringAdapter = adapter;
        JsonAdapter<String> adapter2 = moshi.adapter(String.class, SetsKt.emptySet(), "title");
        Intrinsics.checkNotNullExpressionValue(adapter2, "adapter(...)");
        this.stringAdapter = adapter2;
    }

    @Override
    public ProductInfo fromJson(JsonReader reader) throws java.io.IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        List<String> list = null;
        String str = null;
        while (reader.hasNext()) {
            // Example: for {"titel":"A","extra":1,"icons":["x"]}, "titel" gives 1, "extra" gives
            // -1 and is skipped with its value, and "icons" gives 0, so the result is
            // ProductInfo(["x"], "A"). A repeated key overwrites the earlier value.
            int selectName = reader.selectName(this.options);
            if (selectName == -1) {
                reader.skipName();
                reader.skipValue();
            } else if (selectName != 0) {
                // A JSON null for "titel" fails at once, and the error names both the property
                // "title" and the key "titel".
                if (selectName == 1 && (str = this.stringAdapter.fromJson(reader)) == null) {
                    JsonDataException unexpectedNull = Util.unexpectedNull("title", "titel", reader);
                    Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(...)");
                    throw unexpectedNull;
                }
            } else {
                list = this.listOfStringAdapter.fromJson(reader);
                // An empty array is accepted; only a JSON null fails here.
                if (list == null) {
                    JsonDataException unexpectedNull2 = Util.unexpectedNull("icons", "icons", reader);
                    Intrinsics.checkNotNullExpressionValue(unexpectedNull2, "unexpectedNull(...)");
                    throw unexpectedNull2;
                }
            }
        }
        reader.endObject();
        // These checks run after endObject, so they report keys absent from the whole object.
        // "icons" is checked first, so an empty object reports "icons".
        if (list == null) {
            JsonDataException missingProperty = Util.missingProperty("icons", "icons", reader);
            Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(...)");
            throw missingProperty;
        } else if (str != null) {
            return new ProductInfo(list, str);
        } else {
            JsonDataException missingProperty2 = Util.missingProperty("title", "titel", reader);
            Intrinsics.checkNotNullExpressionValue(missingProperty2, "missingProperty(...)");
            throw missingProperty2;
        }
    }

    @Override
    public void toJson(JsonWriter writer, @Nullable ProductInfo productInfo) throws java.io.IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null ProductInfo throws a NullPointerException instead of being written as JSON null;
        // callers that need null output wrap this adapter with nullSafe().
        if (productInfo != null) {
            writer.beginObject();
            writer.name("icons");
            this.listOfStringAdapter.toJson(writer, productInfo.getIcons());
            writer.name("titel");
            this.stringAdapter.toJson(writer, productInfo.getTitle());
            writer.endObject();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public String toString() {
        // Capacity 33 is the exact length of the result: 21 characters for
        // "GeneratedJsonAdapter(", 11 for "ProductInfo" and 1 for ")".
        StringBuilder sb2 = new StringBuilder(33);
        sb2.append("GeneratedJsonAdapter(");
        sb2.append("ProductInfo");
        sb2.append(')');
        String sb3 = sb2.toString();
        Intrinsics.checkNotNullExpressionValue(sb3, "StringBuilder(capacity).\u2026builderAction).toString()");
        return sb3;
    }
}
