/*
 * Converts BrandingAdjustAndroidData to and from a JSON object with "app_token" and "actions"
 * keys. The token goes through a String adapter. The nested actions object goes to whatever
 * adapter the Moshi registry supplies for BrandingAdjustAndroidDataActions, so its inner keys are
 * handled there. Both keys are optional on read, and an absent key leaves its field null.
 */
package eu.syrelio.common.brandingconfig;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.Nullable;

import com.squareup.moshi.Moshi;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import kotlin.collections.SetsKt;

public final class BrandingAdjustAndroidDataJsonAdapter extends JsonAdapter<BrandingAdjustAndroidData> {
    /**
     * Option 0 is "app_token" and option 1 is "actions", matching the branches in fromJson.
     */
    private final JsonReader.Options options;
    private final JsonAdapter<BrandingAdjustAndroidDataActions> nullableBrandingAdjustAndroidDataActionsAdapter;
    private final JsonAdapter<String> nullableStringAdapter;

    public BrandingAdjustAndroidDataJsonAdapter(Moshi adapterRegistry) {
        Intrinsics.checkNotNullParameter(adapterRegistry, "moshi");
        JsonReader.Options readerOptions = JsonReader.Options.of("app_token", "actions");
        Intrinsics.checkNotNullExpressionValue(readerOptions, "of(...)");
        this.options = readerOptions;
        JsonAdapter<String> adapter = adapterRegistry.adapter(String.class, SetsKt.emptySet(), "appToken");
        Intrinsics.checkNotNullExpressionValue(adapter, "adapter(...)");
        this.nullableStringAdapter = adapter;
        // The actions adapter is looked up once, at construction, not on each read or write.
        JsonAdapter<BrandingAdjustAndroidDataActions> actionsAdapter = adapterRegistry.adapter(BrandingAdjustAndroidDataActions.class, SetsKt.emptySet(), "actions");
        Intrinsics.checkNotNullExpressionValue(actionsAdapter, "adapter(...)");
        this.nullableBrandingAdjustAndroidDataActionsAdapter = actionsAdapter;
    }

    @Override
    public BrandingAdjustAndroidData fromJson(JsonReader jsonReader) throws java.io.IOException {
        Intrinsics.checkNotNullParameter(jsonReader, "reader");
        jsonReader.beginObject();
        String appToken = null;
        BrandingAdjustAndroidDataActions actions = null;
        while (jsonReader.hasNext()) {
            int selectName = jsonReader.selectName(this.options);
            if (selectName != -1) {
                if (selectName == 0) {
                    appToken = this.nullableStringAdapter.fromJson(jsonReader);
                } else if (selectName == 1) {
                    // The actions adapter consumes the whole nested object, leaving the reader at
                    // the next key of this one. If the key repeats, the last value wins.
                    actions = this.nullableBrandingAdjustAndroidDataActionsAdapter.fromJson(jsonReader);
                }
            } else {
                // The unmatched name is still pending, so it must be skipped before its value.
                jsonReader.skipName();
                jsonReader.skipValue();
            }
        }
        jsonReader.endObject();
        return new BrandingAdjustAndroidData(appToken, actions);
    }

    @Override
    public void toJson(JsonWriter jsonWriter, @Nullable BrandingAdjustAndroidData brandingAdjustAndroidData) throws java.io.IOException {
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        // A null object throws. A null actions value, however, is passed to the actions adapter
        // as-is.
        if (brandingAdjustAndroidData != null) {
            jsonWriter.beginObject();
            jsonWriter.name("app_token");
            this.nullableStringAdapter.toJson(jsonWriter, brandingAdjustAndroidData.getAppToken());
            jsonWriter.name("actions");
            this.nullableBrandingAdjustAndroidDataActionsAdapter.toJson(jsonWriter, brandingAdjustAndroidData.getActions());
            jsonWriter.endObject();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public String toString() {
        // 47 = 21 for "GeneratedJsonAdapter(" + 25 for "BrandingAdjustAndroidData" + 1 for ")".
        StringBuilder sb = new StringBuilder(47);
        sb.append("GeneratedJsonAdapter(");
        sb.append("BrandingAdjustAndroidData");
        sb.append(')');
        String result = sb.toString();
        Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).…builderAction).toString()");
        return result;
    }
}
