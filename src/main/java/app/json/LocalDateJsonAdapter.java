/*
 * Reads and writes LocalDate as a German-locale dd.MM.yyyy string. Each adapter creates its
 * formatter once, on first use.
 */
package app.json;

import java.io.IOException;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import kotlin.Lazy;

import com.squareup.moshi.JsonWriter;

public final class LocalDateJsonAdapter extends com.squareup.moshi.JsonAdapter<LocalDate> {
    private final Lazy<DateTimeFormatter> formatter = kotlin.LazyKt.lazy(GermanDateFormatFactory.INSTANCE);

    private DateTimeFormatter formatter() {
        return formatter.getValue();
    }

    @Override
    @org.jetbrains.annotations.Nullable
    public LocalDate fromJson(com.squareup.moshi.JsonReader reader) throws IOException {
        // JSON null is consumed and returned as null. Any other token must be a string in this
        // pattern, or nextString or LocalDate.parse will throw.
        if (reader.peek() == com.squareup.moshi.JsonReader.Token.NULL) {
            return reader.nextNull();
        } else {
            return LocalDate.parse(reader.nextString(), formatter());
        }
    }

    @Override
    public void toJson(JsonWriter writer, @org.jetbrains.annotations.Nullable LocalDate value) throws IOException {
        // A null value is written as JSON null rather than skipped.
        if (value == null) {
            writer.nullValue();
        } else {
            writer.value(formatter().format(value));
        }
    }
}
