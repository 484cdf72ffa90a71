/*
 * Shows a dialog for picking a station schedule for one product option. The choice is held in an
 * ObjectRef, which show seeds with the given value or an empty value. A ScheduleChangeListener
 * overwrites it whenever the picker reports a schedule, and OK passes its current content to the
 * callback. Cancel closes the dialog without calling the callback.
 */
package eu.syrelio.features.order.confirmation;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;

import androidx.appcompat.app.AlertDialog;

import app.binding.SchedulePickerBinding;
import api.ApiService;

import eu.syrelio.api.model.order.Address;
import eu.syrelio.api.model.order.OptionStationSchedule;
import eu.syrelio.api.model.order.OptionValue;
import eu.syrelio.api.model.order.OptionValueEmpty;
import eu.syrelio.api.model.order.OptionValueSchedule;
import eu.syrelio.api.model.order.StationScheduleDateTime;
import eu.syrelio.features.maps.order.TripInfo;

import java.time.LocalDateTime;

import kotlin.Unit;

import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Intrinsics;

public final class SchedulePickerDialogs {
    private final ApiService apiService;

    public SchedulePickerDialogs(ApiService apiService) {
        Intrinsics.checkNotNullParameter(apiService, "apiService");
        this.apiService = apiService;
    }

    /**
     * The dialog interface and button id are not used. The callback receives whatever the
     * reference holds at the moment OK is pressed.
     */
    private static final void onConfirm(kotlin.jvm.functions.Function1 callback, Ref.ObjectRef optionValue, DialogInterface dialogInterface, int which) {
        Intrinsics.checkNotNullParameter(callback, "$callback");
        Intrinsics.checkNotNullParameter(optionValue, "$optionValue");
        callback.invoke(optionValue.element);
    }

    public final void show(Context context, OptionStationSchedule option, @org.jetbrains.annotations.Nullable OptionValueSchedule value, String productId, TripInfo trip, kotlin.jvm.functions.Function1<? super OptionValue, Unit> callback) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(option, "option");
        Intrinsics.checkNotNullParameter(productId, "productId");
        Intrinsics.checkNotNullParameter(trip, "trip");
        Intrinsics.checkNotNullParameter(callback, "callback");
        SchedulePickerBinding binding = SchedulePickerBinding.inflate(LayoutInflater.from(context));
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        final Ref.ObjectRef<OptionValue> optionValue = new Ref.ObjectRef<>();
        // The seed matters: pressing OK with no change in the picker returns the passed-in value.
        // When no value was given, it returns an OptionValueEmpty with the option's id and type.
        optionValue.element = value != null ? value : new OptionValueEmpty(option.getId(), option.getType());
        // The dialog is shown before the picker view is configured below, so the listener and data
        // are set on a view that is already visible.
        new AlertDialog.Builder(context).setView(binding.getRoot()).setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override // android.content.DialogInterface.OnClickListener
            public final void onClick(DialogInterface dialogInterface, int which) {
                SchedulePickerDialogs.onConfirm(callback, optionValue, dialogInterface, which);
            }
        }).setNegativeButton(android.R.string.cancel, null).show();
        final String id = option.getId();
        final String type = option.getType();
        binding.pickerView.setListener(new ScheduleChangeListener(optionValue, id, type));
        binding.pickerView.setApiService(this.apiService);
        binding.pickerView.setProductId(productId);
        binding.pickerView.setAddressType(option.getAddressType());
        // A missing start or destination address falls back to Address.Companion.getEmpty(), so
        // the picker always gets a non-null address.
        Address start = trip.getStart().getAddress();
        if (start == null) {
            start = Address.Companion.getEmpty();
        }
        binding.pickerView.setStart(start);
        Address destination = trip.getDestination().getAddress();
        if (destination == null) {
            destination = Address.Companion.getEmpty();
        }
        binding.pickerView.setDestination(destination);
        binding.pickerView.setSelectedSchedule(value != null ? value.getValue() : null);
        StationScheduleDateTime schedule;
        LocalDateTime date;
        // Starts the picker on the date part of the current schedule. The date is null when there
        // is no value, no schedule or no date.
        binding.pickerView.applyDate((value == null || (schedule = value.getValue()) == null || (date = schedule.getDate()) == null) ? null : date.toLocalDate());
    }
}
