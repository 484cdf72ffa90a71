/*
 * Converts GoogleGeoCodeResponse to and from JSON. It reads the results array through a
 * List<GoogleGeoCodeResult> adapter and the status through a String adapter, both resolved once in
 * the constructor. fromJson collects the two values in any order and skips unknown keys. It
 * constructs the response only after the object closes with both values present and non-null.
 */
package eu.syrelio.maps.api;

import com.squareup.moshi.JsonDataException;

import com.squareup.moshi.internal.Util;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.Nullable;

import java.util.List;

import kotlin.collections.SetsKt;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

public final class GoogleGeoCodeResponseJsonAdapter extends JsonAdapter<GoogleGeoCodeResponse> {

    private final JsonReader.Options options;
    private final JsonAdapter<List<GoogleGeoCodeResult>> listOfGoogleGeoCodeResultAdapter;
    private final JsonAdapter<String> stringAdapter;

    public GoogleGeoCodeResponseJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // results is index 0 and status is index 1; the branches in fromJson depend on this order.
        JsonReader.Options of = JsonReader.Options.of("results", "status");
        Intrinsics.checkNotNullExpressionValue(of, "of(...)");
        this.options = of;
        // The list adapter is looked up by the parameterized type List<GoogleGeoCodeResult>, so
        // each element is read by whatever adapter Moshi has for GoogleGeoCodeResult.
        JsonAdapter<List<GoogleGeoCodeResult>> adapter = moshi.adapter(Types.newParameterizedType(List.class, GoogleGeoCodeResult.class), SetsKt.emptySet(), "results");
        Intrinsics.checkNotNullExpressionValue(adapter, "adapter(...)");
        this.listOfGoogleGeoCodeResultAdapter = adapter;
        JsonAdapter<String> adapter2 = moshi.adapter(String.class, SetsKt.emptySet(), "status");
        Intrinsics.checkNotNullExpressionValue(adapter2, "adapter(...)");
        this.stringAdapter = adapter2;
    }

    @Override
    public GoogleGeoCodeResponse fromJson(JsonReader reader) throws java.io.IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        List<GoogleGeoCodeResult> results = null;
        String status = null;
        while (reader.hasNext()) {
            int selectName = reader.selectName(this.options);
            if (selectName != -1) {
                if (selectName == 0) {
                    // A JSON null for results throws at once; an empty array is fine and yields an
                    // empty list.
                    results = this.listOfGoogleGeoCodeResultAdapter.fromJson(reader);
                    if (results == null) {
                        JsonDataException unexpectedNull = Util.unexpectedNull("results", "results", reader);
                        Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(...)");
                        throw unexpectedNull;
                    }
                } else if (selectName == 1 && (status = this.stringAdapter.fromJson(reader)) == null) {
                    JsonDataException unexpectedNull2 = Util.unexpectedNull("status", "status", reader);
                    Intrinsics.checkNotNullExpressionValue(unexpectedNull2, "unexpectedNull(...)");
                    throw unexpectedNull2;
                }
            } else {
                // Any key other than results and status is dropped together with its value,
                // however deeply that value is nested.
                reader.skipName();
                reader.skipValue();
            }
        }
        reader.endObject();
        // results is checked before status, so a body missing both keys reports results as
        // missing.
        if (results == null) {
            JsonDataException missingProperty = Util.missingProperty("results", "results", reader);
            Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(...)");
            throw missingProperty;
        }
        if (status != null) {
            return new GoogleGeoCodeResponse(results, status);
        }
        JsonDataException missingProperty2 = Util.missingProperty("status", "status", reader);
        Intrinsics.checkNotNullExpressionValue(missingProperty2, "missingProperty(...)");
        throw missingProperty2;
    }

    @Override
    public void toJson(JsonWriter writer, @Nullable GoogleGeoCodeResponse value_) throws java.io.IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null response throws instead of writing a JSON null; otherwise the two keys are
        // written as results, then status.
        if (value_ == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.beginObject();
        writer.name("results");
        this.listOfGoogleGeoCodeResultAdapter.toJson(writer, value_.getResults());
        writer.name("status");
        this.stringAdapter.toJson(writer, value_.getStatus());
        writer.endObject();
    }

    public String toString() {
        // Capacity 43 is 21 for the prefix, 21 for GoogleGeoCodeResponse and 1 for the closing
        // parenthesis.
        StringBuilder sb = new StringBuilder(43);
        sb.append("GeneratedJsonAdapter(").append("GoogleGeoCodeResponse").append(')');
        String sb2 = sb.toString();
        Intrinsics.checkNotNullExpressionValue(sb2, "StringBuilder(capacity).…builderAction).toString()");
        return sb2;
    }
}
