/*
 * Stateless singleton step function that maps a date to the following day. SchedulePickerView
 * feeds it to generateSequence, starting from today, to build the date wheel's thirty entries.
 */
package eu.syrelio.features.maps.order.mandatory;

import org.jetbrains.annotations.Nullable;

import java.time.LocalDate;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class NextDayMapper extends Lambda<LocalDate> implements Function1<LocalDate, LocalDate> {
    public static final NextDayMapper INSTANCE = new NextDayMapper();

    @Nullable
    public final LocalDate invoke(LocalDate date) {
        Intrinsics.checkNotNullParameter(date, "date");
        return date.plusDays(1L);
    }

    NextDayMapper() {
        super(1);
    }
}
