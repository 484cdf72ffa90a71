/*
 * Supplies the same German-locale day.month.year formatter for LocalDateStringConverterFactory,
 * through a Lazy.
 */
package app.json;

import java.time.format.DateTimeFormatter;

import java.util.Locale;

final class GermanDateFormatHolder extends kotlin.jvm.internal.Lambda<DateTimeFormatter> implements kotlin.jvm.functions.Function0<DateTimeFormatter> {
    public static final GermanDateFormatHolder INSTANCE = new GermanDateFormatHolder();

    GermanDateFormatHolder() {
        super(0);
    }

    @Override
    public final DateTimeFormatter invoke() {
        // A new formatter is built on each invoke. The Lazy that holds it caches the first result.
        return DateTimeFormatter.ofPattern("dd.MM.yyyy", Locale.GERMAN);
    }
}
