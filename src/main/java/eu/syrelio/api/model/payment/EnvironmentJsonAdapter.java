/*
 * Converts between Environment values and JSON objects with the keys clientid, secret and url,
 * each read and written as a nullable string. fromJson accepts the keys in any order and records
 * in a bit mask which ones appeared. If all three appeared, it calls the three-argument
 * constructor directly. Otherwise it passes the values and the mask to a reflectively looked-up
 * constructor, which is cached in a volatile field shared by all calls. toJson writes the three
 * keys in a fixed order.
 */
package eu.syrelio.api.model.payment;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import java.io.IOException;
import java.lang.reflect.Constructor;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.Nullable;

public final class EnvironmentJsonAdapter extends JsonAdapter<Environment> {
    @Nullable
    private volatile Constructor<Environment> constructorRef;
    /**
     * selectName returns indexes in the order of these names, so 0 is clientid, 1 is secret and 2
     * is url. Reordering the names would send values to the wrong variables.
     */
    private final JsonReader.Options options;
    private final JsonAdapter<String> nullableStringAdapter;

    public EnvironmentJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options options = JsonReader.Options.of("clientid", "secret", "url");
        Intrinsics.checkNotNullExpressionValue(options, "of(...)");
        this.options = options;
        JsonAdapter nullableStringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "clientID");
        Intrinsics.checkNotNullExpressionValue(nullableStringAdapter, "adapter(...)");
        this.nullableStringAdapter = nullableStringAdapter;
    }

    public String toString() {
        // The capacity 33 is exactly 21 characters of the prefix, plus 11 for Environment, plus 1
        // for the closing parenthesis.
        String sb = new StringBuilder(33).append("GeneratedJsonAdapter(").append("Environment").append(')').toString();
        Intrinsics.checkNotNullExpressionValue(sb, "StringBuilder(capacity).…builderAction).toString()");
        return sb;
    }

    @Override // com.squareup.moshi.JsonAdapter
    public Environment fromJson(JsonReader reader) {
        try {
            Intrinsics.checkNotNullParameter(reader, "reader");
            reader.beginObject();
            // The mask starts with all bits set, and each key read clears its own bit: bit 0 for
            // clientid, bit 1 for secret, bit 2 for url. A key present with a JSON null still
            // clears its bit. A repeated key overwrites the earlier value.
            int mask = -1;
            String clientId = null;
            String secret = null;
            String url = null;
            while (reader.hasNext()) {
                int index = reader.selectName(this.options);
                // selectName leaves an unmatched name unread, so skipName consumes it before
                // skipValue discards its value.
                if (index == -1) {
                    reader.skipName();
                    reader.skipValue();
                } else if (index == 0) {
                    clientId = this.nullableStringAdapter.fromJson(reader);
                    mask &= -2;
                } else if (index == 1) {
                    secret = this.nullableStringAdapter.fromJson(reader);
                    mask &= -3;
                } else if (index == 2) {
                    url = this.nullableStringAdapter.fromJson(reader);
                    mask &= -5;
                }
            }
            reader.endObject();
            // -8 is -1 with the low three bits cleared, so every key was present. For {"url":"x"}
            // the mask ends at -5, with bits 0 and 1 still set, and the reflective path runs.
            if (mask == -8) {
                return new Environment(clientId, secret, url);
            }
            // Concurrent first calls may each look up the constructor and store an equal result,
            // so the race costs only a repeated lookup.
            Constructor<Environment> constructor = this.constructorRef;
            if (constructor == null) {
                constructor = Environment.class.getDeclaredConstructor(String.class, String.class, String.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);
                this.constructorRef = constructor;
                Intrinsics.checkNotNullExpressionValue(constructor, "also(...)");
            }
            // The trailing null fills the marker parameter. The bits still set in the mask mark
            // the parameters whose keys were absent.
            Object newInstance = constructor.newInstance(clientId, secret, url, Integer.valueOf(mask), null);
            Intrinsics.checkNotNullExpressionValue(newInstance, "newInstance(...)");
            return (Environment) newInstance;
        } catch (Throwable thrown) {
            // Any Throwable, including checked reflection exceptions, leaves through rethrow
            // unchanged.
            throw rethrow(thrown);
        }
    }

    @Override // com.squareup.moshi.JsonAdapter
    public void toJson(JsonWriter writer, @Nullable Environment environment) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        if (environment != null) {
            writer.beginObject();
            writer.name("clientid");
            this.nullableStringAdapter.toJson(writer, environment.getClientID());
            writer.name("secret");
            this.nullableStringAdapter.toJson(writer, environment.getSecret());
            writer.name("url");
            this.nullableStringAdapter.toJson(writer, environment.getUrl());
            writer.endObject();
            return;
        }
        // A null Environment is rejected here rather than written as JSON null. Callers that need
        // nulls use the nullSafe() wrapper named in the message.
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    // Rethrows checked reflection exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
