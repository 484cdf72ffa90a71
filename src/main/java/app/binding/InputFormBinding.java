/*
 * Binds a form with a LinearLayout root holding a submit button, two Material text inputs and a
 * progress bar. inflate builds the layout, optionally adds it to a parent, and hands the root to
 * bind. bind resolves the four children and fails with the name of the first one that is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;

import app.res.IdResources;
import app.res.LayoutResources;

public final class InputFormBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final TextInputEditText inputOne;

  @NonNull
  public final TextInputEditText inputTwo;

  @NonNull
  public final ProgressBar progressBar;

  private InputFormBinding(@NonNull LinearLayout rootView, @NonNull Button submitButton,
      @NonNull TextInputEditText inputOne, @NonNull TextInputEditText inputTwo,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.submitButton = submitButton;
    this.inputOne = inputOne;
    this.inputTwo = inputTwo;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InputFormBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets the parent supply layout parameters without
    // attaching. The root is added below only when the caller asks, and it is the inflated root,
    // not the parent, that gets bound.
    View root = inflater.inflate(LayoutResources.inputForm, parent, false);
    if (attachToParent) {
      // addView happens before bind, so if a child is missing, the exception is thrown with the
      // root already added to the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InputFormBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = IdResources.submitButton;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = IdResources.firstInput;
      TextInputEditText inputOne = ViewBindings.findChildViewById(rootView, id);
      if (inputOne == null) {
        break missingId;
      }

      id = IdResources.secondaryText;
      TextInputEditText inputTwo = ViewBindings.findChildViewById(rootView, id);
      if (inputTwo == null) {
        break missingId;
      }

      id = IdResources.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new InputFormBinding((LinearLayout) rootView, submitButton, inputOne, inputTwo,
          progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
