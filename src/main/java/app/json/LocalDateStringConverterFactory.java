package app.json;

import j$.time.LocalDate;
import j$.time.format.DateTimeFormatter;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import jm.g_2;

import ko.d0_2;

import app.kotlin.l_2;

public final class LocalDateStringConverterFactory extends ko.i_2.a_2 {
    private final g_2<DateTimeFormatter> formatter = jm.h_2.b(GermanDateFormatHolder.INSTANCE);

    private DateTimeFormatter formatter() {
        return formatter.getValue();
    }

    private static final String formatDate(LocalDateStringConverterFactory self, LocalDate date) {
        // Null dates convert to null rather than throwing.
        return date != null ? self.formatter().format(date) : null;
    }

    @Override
    @io.a_2
    public ko.i_2<?, String> e(Type type, Annotation[] annotations, d0_2 retrofit) {
        // Only LocalDate parameters are converted; null lets Retrofit try later factories.
        if (!l_2.a(type, LocalDate.class)) {
            return null;
        } else {
            LocalDateStringConverterFactory factory = this;
            return (value) -> {
                return formatDate(factory, (LocalDate) value);
            };
        }
    }
}
