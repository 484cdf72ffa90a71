/*
 * Binds two NumberPickers, a ProgressBar and a value TextView found under a root view. Unlike the
 * other inflate methods, this inflate requires a parent, inflates the layout straight into it and
 * then binds the parent itself. As a result, getRoot returns the caller's parent rather than a new
 * view, and the root is held as a plain View.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import eu.syrelio.widget.numberpicker.NumberPicker;

import app.res.IdResources;
import app.res.LayoutResources;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class NumberPickerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final NumberPicker firstPicker;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final NumberPicker secondPicker;

  @NonNull
  public final TextView valueText;

  private NumberPickerBinding(@NonNull View rootView, @NonNull NumberPicker firstPicker,
      @NonNull ProgressBar progressBar, @NonNull NumberPicker secondPicker,
      @NonNull TextView valueText) {
    this.rootView = rootView;
    this.firstPicker = firstPicker;
    this.progressBar = progressBar;
    this.secondPicker = secondPicker;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NumberPickerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected right away with the message "parent", because the parent becomes
    // the binding root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, this two-argument inflate attaches the inflated views to parent.
    // That is why bind is called on parent and not on the result of inflate.
    inflater.inflate(LayoutResources.numberPicker, parent);
    return bind(parent);
  }

  @NonNull
  public static NumberPickerBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = IdResources.firstPicker;
      NumberPicker firstPicker = ViewBindings.findChildViewById(rootView, id);
      if (firstPicker == null) {
        break missingId;
      }

      id = IdResources.pickerProgress;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = IdResources.secondPicker;
      NumberPicker secondPicker = ViewBindings.findChildViewById(rootView, id);
      if (secondPicker == null) {
        break missingId;
      }

      id = IdResources.valueText;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      // No cast is needed because the root field is typed View, so any container passed in is
      // accepted.
      return new NumberPickerBinding(rootView, firstPicker, progressBar, secondPicker, valueText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
