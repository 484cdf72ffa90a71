package eu.syrelio.features.maps.order.mandatory;

import io.Nullable;

import j$.time.LocalDate;

import wm.Function1;

import app.kotlin.Intrinsics;
import app.kotlin.Lambda;

/**
 * Produces each next day, used to build the sequence of selectable dates starting from today.
 */
final class NextDayMapper extends Lambda<LocalDate> implements Function1<LocalDate, LocalDate> {
    public static final NextDayMapper INSTANCE = new NextDayMapper();

    @Nullable
    public final LocalDate h(LocalDate date) {
        Intrinsics.f(date, "date");
        return date.plusDays(1L);
    }

    NextDayMapper() {
        super(1);
    }
}
