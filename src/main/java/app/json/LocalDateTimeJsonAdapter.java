/*
 * Converts LocalDateTime to and from day.month.year hour:minute text, keeping JSON null as null
 * both ways.
 */
package app.json;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import java.io.IOException;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

/**
 * Date and time as the backend writes them, e.g. 07.03.2024 14:30; with seconds (WithSeconds) 07.03.2024 14:30:15.
 */
public final class LocalDateTimeJsonAdapter extends JsonAdapter<LocalDateTime> {
    /**
     * DateTimeFormatter is immutable, so one adapter can serve several threads.
     */
    private final DateTimeFormatter formatter;

    public LocalDateTimeJsonAdapter(boolean withSeconds) {
        // The whole text must match, so the minutes-only formatter rejects text with seconds, and
        // writing with it drops them, e.g. 14:30:15 becomes 14:30.
        this.formatter = DateTimeFormatter.ofPattern(withSeconds ? "dd.MM.yyyy HH:mm:ss" : "dd.MM.yyyy HH:mm", Locale.GERMAN);
    }

    @Override
    public LocalDateTime fromJson(JsonReader reader) throws IOException {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull();
        }
        // Text that does not match throws DateTimeParseException.
        return LocalDateTime.parse(reader.nextString(), formatter);
    }

    @Override
    public void toJson(JsonWriter writer, LocalDateTime value) throws IOException {
        if (value == null) {
            writer.nullValue();
        } else {
            writer.value(formatter.format(value));
        }
    }
}
