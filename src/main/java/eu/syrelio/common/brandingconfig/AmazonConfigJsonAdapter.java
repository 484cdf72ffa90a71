/*
 * Reads and writes an AmazonConfig as a JSON object with a single "mode" key. The constructor
 * builds a key table and fetches a String adapter from the Moshi registry once. fromJson matches
 * each incoming key against that table, and toJson writes the same key back. Both hand the value
 * itself to the shared String adapter. If "mode" is absent, the result is an AmazonConfig holding
 * null.
 */
package eu.syrelio.common.brandingconfig;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.Nullable;

import com.squareup.moshi.Moshi;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import kotlin.collections.SetsKt;

public final class AmazonConfigJsonAdapter extends JsonAdapter<AmazonConfig> {
    /**
     * Key table used by selectName. Index 0 is "mode", so the branch numbers in fromJson depend on
     * this order.
     */
    private final JsonReader.Options options;
    private final JsonAdapter<String> nullableStringAdapter;

    public AmazonConfigJsonAdapter(Moshi adapterRegistry) {
        Intrinsics.checkNotNullParameter(adapterRegistry, "moshi");
        JsonReader.Options readerOptions = JsonReader.Options.of("mode");
        Intrinsics.checkNotNullExpressionValue(readerOptions, "of(...)");
        this.options = readerOptions;
        JsonAdapter<String> adapter = adapterRegistry.adapter(String.class, SetsKt.emptySet(), "mode");
        Intrinsics.checkNotNullExpressionValue(adapter, "adapter(...)");
        this.nullableStringAdapter = adapter;
    }

    @Override
    public AmazonConfig fromJson(JsonReader jsonReader) throws java.io.IOException {
        Intrinsics.checkNotNullParameter(jsonReader, "reader");
        jsonReader.beginObject();
        String mode = null;
        while (jsonReader.hasNext()) {
            int selectName = jsonReader.selectName(this.options);
            // A result of -1 means the key is not in the table and has not been consumed yet,
            // which is why skipName must come before skipValue. Unknown keys are dropped, so extra
            // fields in the JSON don't fail the parse.
            if (selectName != -1) {
                if (selectName == 0) {
                    // If "mode" appears more than once, each read overwrites the last, so the
                    // final occurrence wins.
                    mode = this.nullableStringAdapter.fromJson(jsonReader);
                }
            } else {
                jsonReader.skipName();
                jsonReader.skipValue();
            }
        }
        jsonReader.endObject();
        return new AmazonConfig(mode);
    }

    @Override
    public void toJson(JsonWriter jsonWriter, @Nullable AmazonConfig amazonConfig) throws java.io.IOException {
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        // A null AmazonConfig is refused with an exception rather than written as JSON null.
        // Callers that need null output must wrap this adapter with nullSafe(), as the message
        // says.
        if (amazonConfig != null) {
            jsonWriter.beginObject();
            jsonWriter.name("mode");
            this.nullableStringAdapter.toJson(jsonWriter, amazonConfig.getMode());
            jsonWriter.endObject();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public String toString() {
        // A capacity of 34 is the exact final length: 21 for "GeneratedJsonAdapter(", 12 for
        // "AmazonConfig" and 1 for ")".
        StringBuilder sb = new StringBuilder(34);
        sb.append("GeneratedJsonAdapter(");
        sb.append("AmazonConfig");
        sb.append(')');
        String result = sb.toString();
        Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).…builderAction).toString()");
        return result;
    }
}
