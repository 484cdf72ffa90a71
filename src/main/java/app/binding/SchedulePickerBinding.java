/*
 * Binds a FrameLayout root to a single SchedulePickerView, failing with a NullPointerException
 * that names the picker's id when it is absent. Two entry points inflate the layout: inflate
 * builds a detached view with no parent, and inflateInto lets the caller choose a parent and
 * whether to attach.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.IdResources;
import app.res.LayoutResources;
import eu.syrelio.features.maps.order.mandatory.SchedulePickerView;

public final class SchedulePickerBinding implements ViewBinding {
    public final SchedulePickerView pickerView;

    private final FrameLayout rootView;

    private SchedulePickerBinding(FrameLayout rootView, SchedulePickerView pickerView) {
        this.rootView = rootView;
        this.pickerView = pickerView;
    }

    public static SchedulePickerBinding bind(View view) {
        int id = IdResources.schedulePicker;
        SchedulePickerView pickerView = (SchedulePickerView) ViewBindings.findChildViewById(view, id);
        if (pickerView != null)
            return new SchedulePickerBinding((FrameLayout) view, pickerView);
        String resourceName = view.getResources().getResourceName(id);
        String message = "Missing required view with ID: ".concat(resourceName);
        throw new NullPointerException(message);
    }

    public static SchedulePickerBinding inflate(LayoutInflater inflater) {
        // With a null parent the inflater has no container to derive layout parameters from, and
        // the false flag keeps addView from being reached.
        return inflateInto(inflater, null, false);
    }

    public static SchedulePickerBinding inflateInto(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(LayoutResources.schedulePicker, parent, false);
        // attachToParent true needs a non-null parent, since addView is called on it directly.
        if (attachToParent)
            parent.addView(view);
        return bind(view);
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
