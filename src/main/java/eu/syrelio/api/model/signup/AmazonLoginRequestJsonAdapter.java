package eu.syrelio.api.model.signup;

import com.squareup.moshi.JsonDataException;

import io.NonNull;

import kf.JsonAdapter;
import kf.JsonReader;
import kf.JsonReader.Options;
import kf.JsonWriter;
import kf.Moshi;

import km.Sets;

import app.adapters.Util;

import app.kotlin.Intrinsics;

/**
 * Reads and writes AmazonLoginRequest JSON. A single String adapter serves all three fields
 * because none may be null.
 */
public final class AmazonLoginRequestJsonAdapter extends JsonAdapter<AmazonLoginRequest> {
    private final Options options;
    private final JsonAdapter<String> stringAdapter;

    public AmazonLoginRequestJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.f(moshi, "moshi");
        // Indexes follow this order: 0 customer_id, 1 token, 2 email.
        Options readerOptions = Options.of("customer_id", "token", "email");
        Intrinsics.e(readerOptions, "of(...)");
        this.options = readerOptions;
        JsonAdapter customerIdAdapter = moshi.adapter(String.class, Sets.e(), "customerId");
        Intrinsics.e(customerIdAdapter, "adapter(...)");
        this.stringAdapter = customerIdAdapter;
    }

    @Override
    public AmazonLoginRequest fromJson(JsonReader reader) {
        Intrinsics.f(reader, "reader");
        reader.d();
        String customerId = null;
        String token = null;
        String email = null;

        while (reader.j()) {
            int index = reader.E(this.options);
            // Unknown property names are skipped along with their values.
            if (index == -1) {
                // Unknown property: skip its name and value
                reader.Q();
                reader.R();
            } else if (index == 0) {
                // An explicit JSON null for any field throws at once.
                if ((customerId = this.stringAdapter.fromJson(reader)) == null) {
                    JsonDataException error = Util.x("customerId", "customer_id", reader);
                    Intrinsics.e(error, "unexpectedNull(...)");
                    throw error;
                }
            } else if (index != 1) {
                if (index == 2 && (email = this.stringAdapter.fromJson(reader)) == null) {
                    JsonDataException error = Util.x("email", "email", reader);
                    Intrinsics.e(error, "unexpectedNull(...)");
                    throw error;
                }
            } else if ((token = this.stringAdapter.fromJson(reader)) == null) {
                JsonDataException error = Util.x("token", "token", reader);
                Intrinsics.e(error, "unexpectedNull(...)");
                throw error;
            }
        }
        reader.h();
        // Missing fields are reported in the order customer_id, token, email, so only the first
        // one missing is named.
        if (customerId == null) {
            JsonDataException missing = Util.o("customerId", "customer_id", reader);
            Intrinsics.e(missing, "missingProperty(...)");
            throw missing;
        } else if (token == null) {
            JsonDataException missing = Util.o("token", "token", reader);
            Intrinsics.e(missing, "missingProperty(...)");
            throw missing;
        } else if (email != null) {
            return new AmazonLoginRequest(customerId, token, email);
        } else {
            JsonDataException missing = Util.o("email", "email", reader);
            Intrinsics.e(missing, "missingProperty(...)");
            throw missing;
        }
    }

    @Override
    public void toJson(JsonWriter writer, @NonNull AmazonLoginRequest value_) {
        Intrinsics.f(writer, "writer");
        // Writing null throws; callers must wrap the adapter to allow it.
        if (value_ != null) {
            writer.g();
            writer.n("customer_id");
            this.stringAdapter.toJson(writer, value_.getCustomerId());
            writer.n("token");
            this.stringAdapter.toJson(writer, value_.getToken());
            writer.n("email");
            this.stringAdapter.toJson(writer, value_.getEmail());
            writer.k();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(40);
        sb.append("GeneratedJsonAdapter(");
        sb.append("AmazonLoginRequest");
        sb.append(')');
        String result = sb.toString();
        Intrinsics.e(result, "StringBuilder(capacity).…builderAction).toString()");
        return result;
    }
}
