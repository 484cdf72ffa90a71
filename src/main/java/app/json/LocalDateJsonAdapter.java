package app.json;

import j$.time.LocalDate;
import j$.time.format.DateTimeFormatter;

import jm.g_2;

import kf.q_2;

public final class LocalDateJsonAdapter extends kf.h_2<LocalDate> {
    /**
     * Formatter is created lazily once per adapter instance.
     */
    private final g_2<DateTimeFormatter> formatter = jm.h_2.b(GermanDateFormatFactory.INSTANCE);

    private DateTimeFormatter formatter() {
        return formatter.getValue();
    }

    @Override
    @io.a_2
    public LocalDate d(kf.k_2 reader) {
        // A JSON null is consumed and returned as null instead of being parsed.
        if (reader.w() == kf.k_2.c_2.NULL) {
            return reader.s();
        } else {
            // Expects day.month.year text, e.g. 07.03.2024; other formats throw during parsing.
            return LocalDate.parse(reader.u(), formatter());
        }
    }

    @Override
    public void l(q_2 writer, @io.a_2 LocalDate value) {
        if (value == null) {
            writer.o();
        } else {
            writer.G(formatter().format(value));
        }
    }
}
