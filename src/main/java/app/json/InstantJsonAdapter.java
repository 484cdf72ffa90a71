/*
 * Converts Instant to and from ISO-8601 text, keeping JSON null as null both ways.
 */
package app.json;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import java.io.IOException;
import java.time.Instant;

/**
 * A point in time as ISO-8601 text, e.g. 2024-03-07T13:30:15Z; used for what the app keeps itself.
 */
public final class InstantJsonAdapter extends JsonAdapter<Instant> {
    @Override
    public Instant fromJson(JsonReader reader) throws IOException {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull();
        }
        // Text that is not an ISO-8601 instant throws DateTimeParseException.
        return Instant.parse(reader.nextString());
    }

    @Override
    public void toJson(JsonWriter writer, Instant value) throws IOException {
        if (value == null) {
            writer.nullValue();
        } else {
            // toString always writes seconds and adds fraction digits only when nonzero, so the
            // output parses back to the same Instant.
            writer.value(value.toString());
        }
    }
}
