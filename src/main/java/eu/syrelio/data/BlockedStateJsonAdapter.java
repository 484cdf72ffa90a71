/*
 * Reads and writes BlockedState as a JSON object with the keys backendError and timestamp,
 * delegating each value to the adapter Moshi supplies for its type. The constructor builds the
 * name options and both child adapters once. fromJson matches keys by index against those options,
 * and toJson writes both keys in a fixed order. backendError may be absent or null, while
 * timestamp must be present and non-null, or a JsonDataException is thrown.
 */
package eu.syrelio.data;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import eu.syrelio.api.model.BackendError;

import java.time.Instant;

import java.io.IOException;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.Nullable;

public final class BlockedStateJsonAdapter extends JsonAdapter<BlockedState> {
    private final JsonAdapter<BackendError> nullableBackendErrorAdapter;
    private final JsonAdapter<Instant> instantAdapter;
    private final JsonReader.Options options;

    public BlockedStateJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // Option order sets the indexes that selectName returns: 0 for backendError and 1 for
        // timestamp.
        JsonReader.Options selectOptions = JsonReader.Options.of("backendError", "timestamp");

        Intrinsics.checkNotNullExpressionValue(selectOptions, "of(...)");
        options = selectOptions;

        JsonAdapter adapterForBackendError = moshi.adapter(BackendError.class, SetsKt.emptySet(), "backendError");
        Intrinsics.checkNotNullExpressionValue(adapterForBackendError, "adapter(...)");
        nullableBackendErrorAdapter = adapterForBackendError;

        JsonAdapter adapterForInstant = moshi.adapter(Instant.class, SetsKt.emptySet(), "timestamp");
        Intrinsics.checkNotNullExpressionValue(adapterForInstant, "adapter(...)");
        instantAdapter = adapterForInstant;
    }

    @Override
    public BlockedState fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();

        BackendError backendError = null;
        Instant timestamp = null;

        while (reader.hasNext()) {
            // Returns -1 for any key not in options, so unknown keys are skipped below; a repeated
            // key simply overwrites the earlier value.
            int i = reader.selectName(options);
            if (i != -1) {
                if (i != 0) {
                    if (i != 1) continue;
                    timestamp = instantAdapter.fromJson(reader);
                    // An explicit JSON null for timestamp fails at once with an error naming the
                    // field, instead of reaching the missing-property check.
                    if (timestamp == null) {
                        JsonDataException failure = Util.unexpectedNull("timestamp", "timestamp", reader);
                        Intrinsics.checkNotNullExpressionValue(failure, "unexpectedNull(...)");
                        throw failure;
                    }
                } else {
                    // backendError accepts null, so a JSON null or an absent key both leave it
                    // null.
                    backendError = nullableBackendErrorAdapter.fromJson(reader);
                }
            } else {
                reader.skipName();
                reader.skipValue();
            }
        }

        reader.endObject();
        // Covers an object with no timestamp key at all; for example, {"backendError":null} fails
        // here.
        if (timestamp == null) {
            JsonDataException failure = Util.missingProperty("timestamp", "timestamp", reader);
            Intrinsics.checkNotNullExpressionValue(failure, "missingProperty(...)");
            throw failure;
        }

        return new BlockedState(backendError, timestamp);
    }

    @Override
    public void toJson(JsonWriter writer, @Nullable BlockedState value_) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // Null is rejected; callers that need to write nulls must wrap this adapter with
        // nullSafe().
        if (value_ == null) throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        writer.name("backendError");
        nullableBackendErrorAdapter.toJson(writer, value_.getBackendError());
        writer.name("timestamp");
        instantAdapter.toJson(writer, value_.getTimestamp());
        writer.endObject();
    }

    @Override
    public String toString() {
        // Capacity 34 is the exact length: 21 characters for "GeneratedJsonAdapter(", 12 for
        // "BlockedState" and 1 for the closing parenthesis.
        StringBuilder sb = new StringBuilder(34);
        sb.append("GeneratedJsonAdapter(").append("BlockedState").append(')');
        String result = sb.toString();
        Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).…builderAction).toString()");
        return result;
    }
}
