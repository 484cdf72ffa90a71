/*
 * Builds the time wheel's label for a schedule from its date-time, using the formatter given at
 * construction and adding the schedule's additional info.
 */
package eu.syrelio.features.maps.order.mandatory;

import eu.syrelio.api.model.order.StationScheduleDateTime;

import java.time.format.DateTimeFormatter;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ScheduleLabelFormatter extends Lambda<String> implements Function1<StationScheduleDateTime, String> {
    final DateTimeFormatter formatter;

    public final String invoke(StationScheduleDateTime schedule) {
        Intrinsics.checkNotNullParameter(schedule, "schedule");
        String date = schedule.getDate().format(formatter);

        // The additional info is appended after one space only when it is not empty; e.g. time
        // text 10:15 with info X gives "10:15 X", and with empty info just "10:15".
        return (schedule.getAdditionalInfo().length() == 0) ? date : date + " " + schedule.getAdditionalInfo();
    }

    ScheduleLabelFormatter(DateTimeFormatter formatter) {
        super(1);
        this.formatter = formatter;
    }

}
