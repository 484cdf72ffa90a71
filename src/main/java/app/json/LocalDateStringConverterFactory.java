/*
 * Lets Retrofit turn LocalDate parameters into dd.MM.yyyy strings. The factory returns a converter
 * only for LocalDate and declines every other type.
 */
package app.json;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import kotlin.Lazy;

import retrofit2.Retrofit;

import kotlin.jvm.internal.Intrinsics;

public final class LocalDateStringConverterFactory extends retrofit2.Converter.Factory {
    private final Lazy<DateTimeFormatter> formatter = kotlin.LazyKt.lazy(GermanDateFormatHolder.INSTANCE);

    private DateTimeFormatter formatter() {
        return formatter.getValue();
    }

    private static final String formatDate(LocalDateStringConverterFactory self, LocalDate date) {
        // A null date yields null instead of a formatted string.
        return date != null ? self.formatter().format(date) : null;
    }

    @Override
    @org.jetbrains.annotations.Nullable
    public retrofit2.Converter<?, String> stringConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Only an exact LocalDate.class match is handled. Returning null passes every other type
        // to later converter factories.
        if (!Intrinsics.areEqual(type, LocalDate.class)) {
            return null;
        } else {
            LocalDateStringConverterFactory factory = this;
            return (value) -> {
                return formatDate(factory, (LocalDate) value);
            };
        }
    }
}
