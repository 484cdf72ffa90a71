/*
 * Binds a layout with a FrameLayout root to the single TimePickerView beneath it. bind finds that
 * view by id and throws an exception naming the resource if it is absent. Otherwise it wraps the
 * root and the picker in a new binding.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.IdResources;

import eu.syrelio.features.maps.order.mandatory.TimePickerView;

public final class TimePickerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TimePickerView timePicker;

  private TimePickerBinding(@NonNull FrameLayout rootView, @NonNull TimePickerView timePicker) {
    this.rootView = rootView;
    this.timePicker = timePicker;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimePickerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = IdResources.timePicker;
      TimePickerView timePicker = ViewBindings.findChildViewById(rootView, id);
      if (timePicker == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after the picker is found, so a wrong root type surfaces as
      // ClassCastException, not as the missing-view message.
      return new TimePickerBinding((FrameLayout) rootView, timePicker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
