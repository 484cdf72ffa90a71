/*
 * Reads and writes BrandingAdjustData as a JSON object whose "android" key holds the nested
 * BrandingAdjustAndroidData. Unlike the other adapters in this package, it requires that key. Both
 * a JSON null for "android" and a missing "android" key raise a JsonDataException, which upholds
 * the wrapper's non-null constructor. The nested value itself is read and written by the
 * registry's adapter for BrandingAdjustAndroidData.
 */
package eu.syrelio.common.brandingconfig;

import com.squareup.moshi.JsonDataException;

import com.squareup.moshi.internal.Util;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.Nullable;

import com.squareup.moshi.Moshi;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import kotlin.collections.SetsKt;

public final class BrandingAdjustDataJsonAdapter extends JsonAdapter<BrandingAdjustData> {
    private final JsonAdapter<BrandingAdjustAndroidData> brandingAdjustAndroidDataAdapter;
    private final JsonReader.Options options;

    public BrandingAdjustDataJsonAdapter(Moshi adapterRegistry) {
        Intrinsics.checkNotNullParameter(adapterRegistry, "moshi");
        JsonReader.Options readerOptions = JsonReader.Options.of("android");
        Intrinsics.checkNotNullExpressionValue(readerOptions, "of(...)");
        this.options = readerOptions;
        JsonAdapter<BrandingAdjustAndroidData> adapter = adapterRegistry.adapter(BrandingAdjustAndroidData.class, SetsKt.emptySet(), "androidAdjustData");
        Intrinsics.checkNotNullExpressionValue(adapter, "adapter(...)");
        this.brandingAdjustAndroidDataAdapter = adapter;
    }

    @Override
    public BrandingAdjustData fromJson(JsonReader jsonReader) throws java.io.IOException {
        Intrinsics.checkNotNullParameter(jsonReader, "reader");
        jsonReader.beginObject();
        // Stays null until "android" is read. After the loop, null can only mean the key never
        // appeared, because an explicit null has already thrown inside the loop.
        BrandingAdjustAndroidData androidAdjustData = null;
        while (jsonReader.hasNext()) {
            int selectName = jsonReader.selectName(this.options);
            if (selectName != -1) {
                if (selectName == 0) {
                    androidAdjustData = this.brandingAdjustAndroidDataAdapter.fromJson(jsonReader);
                    // An explicit JSON null is reported at once as an unexpected null. The error
                    // names both the property, androidAdjustData, and the JSON key, android.
                    if (androidAdjustData == null) {
                        JsonDataException unexpectedNull = Util.unexpectedNull("androidAdjustData", "android", jsonReader);
                        Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(...)");
                        throw unexpectedNull;
                    }
                }
            } else {
                jsonReader.skipName();
                jsonReader.skipValue();
            }
        }
        jsonReader.endObject();
        // The whole object is read before this check, so a missing key is reported only after
        // endObject, as a missing property.
        if (androidAdjustData != null) {
            return new BrandingAdjustData(androidAdjustData);
        }
        JsonDataException missingProperty = Util.missingProperty("androidAdjustData", "android", jsonReader);
        Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(...)");
        throw missingProperty;
    }

    @Override
    public void toJson(JsonWriter jsonWriter, @Nullable BrandingAdjustData brandingAdjustData) throws java.io.IOException {
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        // A null object throws rather than being written as JSON null.
        if (brandingAdjustData != null) {
            jsonWriter.beginObject();
            jsonWriter.name("android");
            this.brandingAdjustAndroidDataAdapter.toJson(jsonWriter, brandingAdjustData.getAndroidAdjustData());
            jsonWriter.endObject();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public String toString() {
        // 40 = 21 for "GeneratedJsonAdapter(" + 18 for "BrandingAdjustData" + 1 for ")".
        StringBuilder sb = new StringBuilder(40);
        sb.append("GeneratedJsonAdapter(");
        sb.append("BrandingAdjustData");
        sb.append(')');
        String result = sb.toString();
        Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).…builderAction).toString()");
        return result;
    }
}
