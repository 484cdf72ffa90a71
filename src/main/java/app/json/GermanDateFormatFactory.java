/*
 * Supplies the German-locale formatter for dot-separated two-digit day, two-digit month and
 * four-digit year that LocalDateJsonAdapter uses lazily.
 */
package app.json;

import java.time.format.DateTimeFormatter;

import java.util.Locale;

final class GermanDateFormatFactory extends kotlin.jvm.internal.Lambda<DateTimeFormatter> implements kotlin.jvm.functions.Function0<DateTimeFormatter> {
    public static final GermanDateFormatFactory INSTANCE = new GermanDateFormatFactory();

    GermanDateFormatFactory() {
        super(0);
    }

    @Override
    public final DateTimeFormatter invoke() {
        // A new formatter is built on each invoke. The Lazy wrapping this function keeps the one
        // it first returns.
        return DateTimeFormatter.ofPattern("dd.MM.yyyy", Locale.GERMAN);
    }
}
