package app.order3;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.c_2;

import analytics.AnalyticsCategory;
import analytics.AnalyticsKt;

import eu.syrelio.api.model.order.OptionDate;
import eu.syrelio.api.model.order.OptionValueLocalDateTime;
import eu.syrelio.features.maps.order.mandatory.OptionDates;
import eu.syrelio.features.maps.order.mandatory.TimePickerView;

import io.a_2;

import j$.time.LocalDateTime;

import jm.u_2;

import theme.ColorScheme;
import theme.ThemeUtils;

import wm.l_2;

import app.kotlin.d0_2;
import app.kotlin.m_2;

/**
 * Builds the date-and-time picker dialog for an order date option and reports the confirmed
 * choice.
 */
public final class TimeOptionDialogKt {

    public static final void showTimePicker(final Context context, final ColorScheme colorScheme, final OptionDate option, @a_2 final OptionValueLocalDateTime value, final l_2<? super OptionValueLocalDateTime, u_2> onValueSelected) {



        final String id = option.getId();
        final LocalDateTime minDate = OptionDates.getMinDate(option);
        final LocalDateTime currentDate;

        // Starting date: the already chosen value, else the option's default, else the earliest
        // allowed date.
        if (value != null && value.getValue() != null) {
            currentDate = value.getValue();
        } else if (option.getDefaultDate() != null) {
            currentDate = option.getDefaultDate();
        } else {
            currentDate = minDate;
        }


        final TimePickerView view = new TimePickerView(context, null, 2, null);
        view.setupPicker(option.getDayCount(), option.getMinuteInterval(), currentDate, minDate);
        view.applyColors(colorScheme);
        // Holds the last date the picker reported; it stays null until the user moves the picker.
        final d0_2 date = new d0_2<>();

        final class DateListener extends m_2 implements l_2 {
            DateListener() {
                super(1);
            }

            public final void setDate(final LocalDateTime dateTime) {

                xm.l_2.f(dateTime, "it");
                date.a = dateTime;

            }

            @Override
            public Object h(Object obj) {
                setDate((LocalDateTime) obj);
                return u_2.a;
            }
        }
        view.setListener(new DateListener());

        // Cancel has no listener, so dismissing never calls onValueSelected.
        final c_2 dialog =
                new c_2.a_2(context).v(view).p(android.R.string.ok, (di, i) -> onDateConfirmed(date, id, onValueSelected, option, di, i)).j(android.R.string.cancel,
                        null).w();


        final ThemeUtils themeUtils = ThemeUtils.INSTANCE;
        xm.l_2.c(dialog);
        themeUtils.applyToDialog(dialog, colorScheme);
    }

    private static final void onDateConfirmed(
            final d0_2 date,
            final String id,
            final l_2 onValueSelected,
            final OptionDate option,
            final DialogInterface di, int i) {


        xm.l_2.f(date, "$date");
        xm.l_2.f(id, "$id");
        xm.l_2.f(onValueSelected, "$onValueSelected");
        xm.l_2.f(option, "$option");

        // Nothing is reported when the picker was never touched, even if the user pressed OK.
        if (date.a != null) {
            // Only the "A-TERMIN" option logs the preorder-changed analytics event.
            if (xm.l_2.a(id, "A-TERMIN")) {
                AnalyticsKt.logEventWithParams$default(AnalyticsCategory.ORDER, "ORDER_OPTION_PREORDER_CHANGED", null, null, 12, null);
            }
            // The new value carries the option's id and name together with the picked date.
            onValueSelected.h(new OptionValueLocalDateTime(id, option.getName(), (LocalDateTime) date.a));
        }
    }

}
