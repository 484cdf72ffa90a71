/*
 * Shows a themed dialog with a TimePickerView for a date option and reports the chosen date
 * through onValueSelected. The picker starts at the value's date, else at the option's selected
 * date, else at the next order time computed for the option. Every picker change overwrites a
 * shared Ref holder through DateListener. Only the OK button reads that holder, in
 * onDateConfirmed, and emits a new OptionValueLocalDateTime; Cancel has no listener. For the
 * option id "A-TERMIN", an analytics event is logged before the value is reported.
 */
package app.order3;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import analytics.AnalyticsCategory;
import analytics.Analytics;

import eu.syrelio.api.model.order.OptionDate;
import eu.syrelio.api.model.order.OptionValueLocalDateTime;
import eu.syrelio.features.maps.order.mandatory.OrderTimeCalculator;
import eu.syrelio.features.maps.order.mandatory.TimePickerView;

import org.jetbrains.annotations.Nullable;

import java.time.LocalDateTime;

import kotlin.Unit;

import theme.ColorScheme;
import theme.ThemeUtils;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Lambda;

public final class TimeOptionDialogKt {

    public static final void showTimePicker(final Context context, final ColorScheme colorScheme, final OptionDate option, @Nullable final OptionValueLocalDateTime value, final Function1<? super OptionValueLocalDateTime, Unit> onValueSelected) {



        final String id = option.getId();
        // Computed once when the dialog opens and passed to setupPicker together with the start
        // date.
        final LocalDateTime minDate = OrderTimeCalculator.computeNextOrderTime(option);
        final LocalDateTime currentDate;

        // A null value and a value holding a null date both fall through. For example, with no
        // value and a selected date on the option, the picker opens at that selected date.
        if (value != null && value.getValue() != null) {
            currentDate = value.getValue();
        } else if (option.getSelectedDate() != null) {
            currentDate = option.getSelectedDate();
        } else {
            currentDate = minDate;
        }


        final TimePickerView view = new TimePickerView(context, null);
        view.setupPicker(option.getTitle(), option.getStepSizeMinutes(), currentDate, minDate);
        view.applyColors(colorScheme);
        // Holds the last date the picker reported; it starts as the preselected date shown.
        final Ref.ObjectRef date = new Ref.ObjectRef<>();
        date.element = currentDate;

        // A Kotlin function object of arity 1. invoke casts its argument to LocalDateTime and
        // stores it, and a null argument fails the not-null check with an exception.
        final class DateListener extends Lambda implements Function1 {
            DateListener() {
                super(1);
            }

            public final void setDate(final LocalDateTime dateTime) {

                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dateTime, "it");
                date.element = dateTime;

            }

            @Override
            public Object invoke(Object obj) {
                setDate((LocalDateTime) obj);
                return Unit.INSTANCE;
            }
        }
        view.setListener(new DateListener());

        // The OK lambda captures the holder itself rather than its current content, so it reports
        // whatever date the picker last set.
        final AlertDialog dialog =
                new AlertDialog.Builder(context).setView(view).setPositiveButton(android.R.string.ok, (di, i) -> onDateConfirmed(date, id, onValueSelected, option, di, i)).setNegativeButton(android.R.string.cancel,
                        null).show();


        final ThemeUtils themeUtils = ThemeUtils.INSTANCE;
        kotlin.jvm.internal.Intrinsics.checkNotNull(dialog);
        // Theming runs after show(), once the dialog and its buttons have been created.
        themeUtils.applyTo(dialog, colorScheme);
    }

    private static final void onDateConfirmed(
            final Ref.ObjectRef date,
            final String id,
            final Function1 onValueSelected,
            final OptionDate option,
            final DialogInterface di, int i) {


        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(date, "$date");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(id, "$id");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(onValueSelected, "$onValueSelected");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(option, "$option");

        // Nothing is reported when no date is held.
        if (date.element != null) {
            if (kotlin.jvm.internal.Intrinsics.areEqual(id, "A-TERMIN")) {
                Analytics.logEventWithParams$default(AnalyticsCategory.ORDER, "ORDER_OPTION_PREORDER_CHANGED", null, null, 12, null);
            }
            // If the picker was never moved, the holder still contains the start date, so OK
            // reports that preselected date with the option's id and type.
            onValueSelected.invoke(new OptionValueLocalDateTime(id, option.getType(), (LocalDateTime) date.element));
        }
    }

}
