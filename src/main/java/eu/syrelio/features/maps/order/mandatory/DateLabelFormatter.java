/*
 * Turns a date from the date wheel into its label. The three dates fixed at construction get the
 * localized Today, Tomorrow or day-after-tomorrow strings, and every other date goes through
 * DateFormatter.textifiedWeekdayDayMonth.
 */
package eu.syrelio.features.maps.order.mandatory;

import android.content.Context;

import eu.syrelio.common.DateFormatter;

import java.time.LocalDate;

import app.res.ResourceIdGroupD;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class DateLabelFormatter extends Lambda<String> implements Function1<LocalDate, String> {

    final LocalDate today;
    final Context context;
    final LocalDate tomorrow;
    final LocalDate dayAfter;

    public final String invoke(LocalDate date) {
        Intrinsics.checkNotNullParameter(date, "date");
        // The dates are compared with equals, so only those exact dates get the relative labels;
        // e.g. the fourth wheel date already uses the weekday-day-month form, and the labels stay
        // tied to the day the formatter was built.
        return (Intrinsics.areEqual(date, today)) ? context.getString(ResourceIdGroupD.labelToday) : (
                (Intrinsics.areEqual(date, tomorrow)) ? context.getString(ResourceIdGroupD.labelTomorrow) : (
                        (Intrinsics.areEqual(date, dayAfter)) ? context.getString(ResourceIdGroupD.labelDayAfterTomorrow) : DateFormatter.textifiedWeekdayDayMonth(date)
                )
        );
    }

    DateLabelFormatter(LocalDate today, Context context, LocalDate tomorrow, LocalDate dayAfter) {
        super(1);
        this.today = today;
        this.context = context;
        this.tomorrow = tomorrow;
        this.dayAfter = dayAfter;
    }

}
