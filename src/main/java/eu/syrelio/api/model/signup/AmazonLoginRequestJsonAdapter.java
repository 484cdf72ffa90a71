/*
 * Moshi adapter that converts between a JSON object and an AmazonLoginRequest. It holds a key
 * table and one String adapter that serves all three fields. fromJson accepts keys in any order,
 * skips unknown ones, and throws JsonDataException when a required key is null or absent. toJson
 * writes customer_id, token and email in that order.
 */
package eu.syrelio.api.model.signup;

import com.squareup.moshi.JsonDataException;

import org.jetbrains.annotations.NotNull;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonReader.Options;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import kotlin.collections.SetsKt;

import com.squareup.moshi.internal.Util;

import kotlin.jvm.internal.Intrinsics;

public final class AmazonLoginRequestJsonAdapter extends JsonAdapter<AmazonLoginRequest> {
    /**
     * The key table is built once, and a key's position in it is the index fromJson branches on.
     */
    private final Options options;
    private final JsonAdapter<String> stringAdapter;

    public AmazonLoginRequestJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // The key order fixes the indices: 0 is customer_id, 1 is token and 2 is email.
        Options readerOptions = Options.of("customer_id", "token", "email");
        Intrinsics.checkNotNullExpressionValue(readerOptions, "of(...)");
        this.options = readerOptions;
        // One String adapter is looked up and shared by all three fields, since they have the same
        // type and no qualifiers.
        JsonAdapter customerIdAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "customerId");
        Intrinsics.checkNotNullExpressionValue(customerIdAdapter, "adapter(...)");
        this.stringAdapter = customerIdAdapter;
    }

    @Override
    public AmazonLoginRequest fromJson(JsonReader reader) throws java.io.IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        // Each local stays null until its key is read, which is how an absent key is detected
        // after the loop.
        String customerId = null;
        String token = null;
        String email = null;

        while (reader.hasNext()) {
            // A result of -1 means the key is not in the table.
            int index = reader.selectName(this.options);
            if (index == -1) {
                // Unknown property: skip its name and value
                reader.skipName();
                reader.skipValue();
            } else if (index == 0) {
                // An explicit JSON null for a required key fails at read time. A repeated key
                // overwrites the earlier value.
                if ((customerId = this.stringAdapter.fromJson(reader)) == null) {
                    JsonDataException error = Util.unexpectedNull("customerId", "customer_id", reader);
                    Intrinsics.checkNotNullExpressionValue(error, "unexpectedNull(...)");
                    throw error;
                }
            } else if (index != 1) {
                if (index == 2 && (email = this.stringAdapter.fromJson(reader)) == null) {
                    JsonDataException error = Util.unexpectedNull("email", "email", reader);
                    Intrinsics.checkNotNullExpressionValue(error, "unexpectedNull(...)");
                    throw error;
                }
            } else if ((token = this.stringAdapter.fromJson(reader)) == null) {
                // This branch handles index 1, the token.
                JsonDataException error = Util.unexpectedNull("token", "token", reader);
                Intrinsics.checkNotNullExpressionValue(error, "unexpectedNull(...)");
                throw error;
            }
        }
        reader.endObject();
        // The order of the checks decides which error is reported, so with both token and email
        // absent only the token error is thrown. For example, {"customer_id":"c","email":"e"}
        // fails on token, and adding "token":"t" yields a full request.
        if (customerId == null) {
            JsonDataException missing = Util.missingProperty("customerId", "customer_id", reader);
            Intrinsics.checkNotNullExpressionValue(missing, "missingProperty(...)");
            throw missing;
        } else if (token == null) {
            JsonDataException missing = Util.missingProperty("token", "token", reader);
            Intrinsics.checkNotNullExpressionValue(missing, "missingProperty(...)");
            throw missing;
        } else if (email != null) {
            return new AmazonLoginRequest(customerId, token, email);
        } else {
            JsonDataException missing = Util.missingProperty("email", "email", reader);
            Intrinsics.checkNotNullExpressionValue(missing, "missingProperty(...)");
            throw missing;
        }
    }

    @Override
    public void toJson(JsonWriter writer, @NotNull AmazonLoginRequest value_) throws java.io.IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // Keys are written in table order, each value going through the shared String adapter.
        if (value_ != null) {
            writer.beginObject();
            writer.name("customer_id");
            this.stringAdapter.toJson(writer, value_.getCustomerId());
            writer.name("token");
            this.stringAdapter.toJson(writer, value_.getToken());
            writer.name("email");
            this.stringAdapter.toJson(writer, value_.getEmail());
            writer.endObject();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public String toString() {
        // Yields "GeneratedJsonAdapter(AmazonLoginRequest)"; the 40 only presizes the builder.
        StringBuilder sb = new StringBuilder(40);
        sb.append("GeneratedJsonAdapter(");
        sb.append("AmazonLoginRequest");
        sb.append(')');
        String result = sb.toString();
        Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).…builderAction).toString()");
        return result;
    }
}
