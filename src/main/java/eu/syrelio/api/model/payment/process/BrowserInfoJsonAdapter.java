/*
 * Reads and writes BrowserInfo as a JSON object with the single optional key userAgent. fromJson
 * keeps the last userAgent value seen and skips every other key. It builds BrowserInfo even when
 * the key is absent or null. toJson always writes the key, so a null agent comes out as userAgent:
 * null.
 */
package eu.syrelio.api.model.payment.process;

import org.jetbrains.annotations.Nullable;

import java.io.IOException;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import kotlin.collections.SetsKt;

import kotlin.jvm.internal.Intrinsics;

/**
 * A {@link JsonAdapter} implementation for the {@link BrowserInfo} class.
 */
public final class BrowserInfoJsonAdapter extends JsonAdapter<BrowserInfo> {
    private final JsonReader.Options options;

    /**
     * Called nullable because userAgent may be null: its results here are passed on without a null
     * check.
     */
    private final JsonAdapter<String> nullableStringAdapter;

    public BrowserInfoJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options of = JsonReader.Options.of(new String[]{"userAgent"});
        Intrinsics.checkNotNullExpressionValue(of, "of(...)");
        this.options = of;
        JsonAdapter<String> adapter = moshi.adapter(String.class, SetsKt.emptySet(), "userAgent");
        Intrinsics.checkNotNullExpressionValue(adapter, "adapter(...)");
        this.nullableStringAdapter = adapter;
    }

    @Override
    public BrowserInfo fromJson(JsonReader jsonReader) throws IOException {
        Intrinsics.checkNotNullParameter(jsonReader, "reader");
        String str = null;
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            int selectName = jsonReader.selectName(this.options);
            if (selectName == -1) {
                jsonReader.skipName();
                jsonReader.skipValue();
            } else if (selectName == 0) {
                // A missing key and an explicit null both leave str null, so the two cases cannot
                // be told apart after parsing; an empty object yields BrowserInfo(null).
                str = this.nullableStringAdapter.fromJson(jsonReader);
            }
        }
        jsonReader.endObject();
        return new BrowserInfo(str);
    }

    @Override
    public void toJson(JsonWriter jsonWriter, @Nullable BrowserInfo browserInfo) throws IOException {
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        if (browserInfo != null) {
            jsonWriter.beginObject();
            jsonWriter.name("userAgent");
            this.nullableStringAdapter.toJson(jsonWriter, browserInfo.getUserAgent());
            jsonWriter.endObject();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public String toString() {
        // Capacity 33 is 21 for the prefix, 11 for BrowserInfo and 1 for the closing parenthesis.
        String sb2 = new StringBuilder(33).append("GeneratedJsonAdapter(").append("BrowserInfo").append(')').toString();
        Intrinsics.checkNotNullExpressionValue(sb2, "StringBuilder(capacity).…builderAction).toString()");
        return sb2;
    }
}
