/*
 * Builds the themed date and time dialogs of the materialdatetimepicker library and shows dialog
 * fragments under a tag. Each builder converts between java.time values and the library's integer
 * fields and colours accent, OK and cancel with the scheme's accent. It also sets the optional
 * lower bound and title, then routes a pick through onDatePicked or onTimePicked to the caller's
 * callback. showReplacing dismisses a dialog already shown under the same tag before showing the
 * new one.
 */
package eu.syrelio.features.maps.order.mandatory;

import android.content.DialogInterface;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import org.jetbrains.annotations.Nullable;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.GregorianCalendar;

import kotlin.Unit;

import theme.ColorScheme;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class DialogPickersKt {


    /**
     * Opens on currentDate and passes the picked day to callback as a LocalDate. A null title
     * leaves the dialog untitled, and a null fromDate sets no lower bound.
     */
    public static final DatePickerDialog createDatePickerDialog(
            LocalDate currentDate,
            ColorScheme colors,
            @Nullable final String title,
            @Nullable LocalDate fromDate,
            final Function1<? super LocalDate, Unit> callback
    ) {
        Intrinsics.checkNotNullParameter(currentDate, "currentDate");
        Intrinsics.checkNotNullParameter(colors, "colors");
        Intrinsics.checkNotNullParameter(callback, "callback");
    
        // The library counts months from 0 and java.time from 1, hence the minus one here and the
        // plus one in onDatePicked; e.g. March goes in as 2.
        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(
                (view, year, month, dayOfMonth) -> {
                    onDatePicked(callback, view, year, month, dayOfMonth);
                },
                currentDate.getYear(),
                currentDate.getMonthValue() - 1,
                currentDate.getDayOfMonth()
        );

        datePickerDialog.setAccentColor(colors.getAccent());
        datePickerDialog.setOkColor(colors.getAccent());
        datePickerDialog.setCancelColor(colors.getAccent());

        if (fromDate != null) {
            // fromDate becomes a calendar at midnight in the device time zone, so the whole of
            // fromDate stays selectable and only earlier days are blocked.
            datePickerDialog.setMinDate(GregorianCalendar.from(fromDate.atStartOfDay(ZoneId.systemDefault())));
        }

        datePickerDialog.setTitle(title);

        Intrinsics.checkNotNullExpressionValue(datePickerDialog, "apply(...)");
        return datePickerDialog;
    }

    /**
     * Overload that fills defaults by bit: bit 4 clears title and bit 8 sets fromDate to today.
     * For example, mask 12 gives an untitled dialog with past days blocked, and mask 0 passes
     * every argument through unchanged.
     */
    public static DatePickerDialog createDatePickerDialog(LocalDate currentDate, ColorScheme colors, String title, LocalDate fromDate, Function1 callback, int mask, Object marker) {
        if ((mask & 4) != 0) {
            title = null;
        }

        if ((mask & 8) != 0) {
            fromDate = LocalDate.now();
        }

        return createDatePickerDialog(currentDate, colors, title, fromDate, callback);
    }

    private static final void onDatePicked(Function1 callback, DatePickerDialog dialog, int year, int month, int dayOfMonth) {
        Intrinsics.checkNotNullParameter(callback, "$callback");
        // For example, month 11 from the dialog becomes December.
        LocalDate date = LocalDate.of(year, month + 1, dayOfMonth);
        Intrinsics.checkNotNullExpressionValue(date, "of(...)");
        callback.invoke(date);
    }

    /**
     * Dismisses any DialogFragment registered under tag and then shows fragment under that same
     * tag, so the new dialog takes the old one's place. A fragment under the tag that is not a
     * DialogFragment is left alone.
     */
    public static final void showReplacing(DialogFragment fragment, FragmentManager fragmentManager, String tag) {
        Intrinsics.checkNotNullParameter(fragment, "<this>");
        Intrinsics.checkNotNullParameter(fragmentManager, "fragmentManager");
        Intrinsics.checkNotNullParameter(tag, "tag");
        Fragment existing = fragmentManager.findFragmentByTag(tag);
        DialogFragment existingDialog = existing instanceof DialogFragment ? (DialogFragment)existing : null;
        if (existingDialog != null) {
            existingDialog.dismiss();
        }

        fragment.show(fragmentManager, tag);
    }

    /**
     * Builds a 24-hour time dialog with seconds at 0. Dismissing it runs onCancel, and fromTime,
     * when given, is the earliest selectable time.
     */
    public static final TimePickerDialog createTimePickerDialog(
            LocalTime currentTime,
            ColorScheme colors,
            @Nullable final String title,
            @Nullable LocalTime fromTime,
            int minTimeMinutes,
            final Function0<Unit> onCancel,
            final Function1<? super LocalTime, Unit> callback
    ) {
        Intrinsics.checkNotNullParameter(currentTime, "currentDate");
        Intrinsics.checkNotNullParameter(colors, "colors");
        Intrinsics.checkNotNullParameter(onCancel, "onCancel");
        Intrinsics.checkNotNullParameter(callback, "callback");

        // Seeds the dialog with currentTime's hour and minute; currentTime's seconds are not
        // passed on.
        TimePickerDialog timePickerDialog = TimePickerDialog.newInstance(
                (view, hourOfDay, minute, second) -> {
                    onTimePicked(callback, view, hourOfDay, minute, second);
                },
                currentTime.getHour(),
                currentTime.getMinute(),
                0,
                true
        );

        timePickerDialog.setAccentColor(colors.getAccent());
        timePickerDialog.setOkColor(colors.getAccent());
        timePickerDialog.setCancelColor(colors.getAccent());
        // Only cancelling runs onCancel; a confirmed pick runs callback instead.
        timePickerDialog.setOnCancelListener(dialog -> onTimeCancelled(onCancel, dialog));
        // Seconds stay hidden, so only hour and minute can be changed.
        timePickerDialog.enableSeconds(false);
        timePickerDialog.enableMinutes(true);
        // The hour step is 1 and the minute step is clamped to 1..60; e.g. minTimeMinutes 0 gives
        // 1, 15 gives 15 and 90 gives 60.
        timePickerDialog.setTimeInterval(
                1,
                Math.max(1, Math.min(60, minTimeMinutes))
        );

        if (fromTime != null) {
            // The seconds of fromTime are dropped, so the bound is the start of its minute.
            timePickerDialog.setMinTime(fromTime.getHour(), fromTime.getMinute(),0);
        }

        timePickerDialog.setTitle(title);

        Intrinsics.checkNotNullExpressionValue(timePickerDialog, "apply(...)");
        return timePickerDialog;
    }

    private static final void onTimePicked(Function1 callback, TimePickerDialog dialog, int hourOfDay, int minute, int second) {
        Intrinsics.checkNotNullParameter(callback, "$callback");
        // Seconds from the dialog are ignored, giving a LocalTime on a whole minute.
        LocalTime time = LocalTime.of(hourOfDay, minute);
        Intrinsics.checkNotNullExpressionValue(time, "of(...)");
        callback.invoke(time);
    }

    /**
     * Adapts the library's cancel listener to the no-argument onCancel; the DialogInterface
     * argument is not used.
     */
    private static final void onTimeCancelled(Function0 onCancel, DialogInterface dialog) {
        Intrinsics.checkNotNullParameter(onCancel, "$onCancel");
        onCancel.invoke();
    }

}
