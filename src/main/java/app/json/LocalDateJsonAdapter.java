package app.json;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import kotlin.Lazy;

import com.squareup.moshi.JsonWriter;

public final class LocalDateJsonAdapter extends com.squareup.moshi.JsonAdapter<LocalDate> {
    /**
     * Formatter is created lazily once per adapter instance.
     */
    private final Lazy<DateTimeFormatter> formatter = jm.h_2.b(GermanDateFormatFactory.INSTANCE);

    private DateTimeFormatter formatter() {
        return formatter.getValue();
    }

    @Override
    @org.jetbrains.annotations.Nullable
    public LocalDate d(com.squareup.moshi.JsonReader reader) {
        // A JSON null is consumed and returned as null instead of being parsed.
        if (reader.w() == com.squareup.moshi.JsonReader.Token.NULL) {
            return reader.s();
        } else {
            // Expects day.month.year text, e.g. 07.03.2024; other formats throw during parsing.
            return LocalDate.parse(reader.u(), formatter());
        }
    }

    @Override
    public void l(JsonWriter writer, @org.jetbrains.annotations.Nullable LocalDate value) {
        if (value == null) {
            writer.o();
        } else {
            writer.G(formatter().format(value));
        }
    }
}
