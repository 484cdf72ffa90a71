package app.json;

import j$.time.format.DateTimeFormatter;

import java.util.Locale;

final class GermanDateFormatFactory extends xm.m_2<DateTimeFormatter> implements wm.a_2<DateTimeFormatter> {
    public static final GermanDateFormatFactory INSTANCE = new GermanDateFormatFactory();

    GermanDateFormatFactory() {
        super(0);
    }

    @Override
    public final DateTimeFormatter b() {
        // Two-digit day and month, four-digit year, dot separated.
        return DateTimeFormatter.ofPattern("dd.MM.yyyy", Locale.GERMAN);
    }
}
