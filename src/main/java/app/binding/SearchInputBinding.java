/*
 * Binds an EditText with id input and a TextView with id label inside a LinearLayout root from
 * search_input, and exposes that root again as container. The one-argument inflate uses no parent
 * and no attach; the three-argument form may add the root to parent; both call bind, which checks
 * input, then label.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.syrelio.R;

public final class SearchInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText input;

  @NonNull
  public final TextView label;

  @NonNull
  public final LinearLayout container;

  private SearchInputBinding(@NonNull LinearLayout rootView, @NonNull EditText input,
      @NonNull TextView label, @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.input = input;
    this.label = label;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchInputBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no parent layout params and no attach; the caller places the returned
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.search_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchInputBinding bind(@NonNull View rootView) {
    int id;
    // If input exists but label does not, id is R.id.label at the break and the message names
    // label.
    missingId: {
      id = R.id.input;
      EditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // container is the root itself, so it and getRoot() return the same LinearLayout; it is
      // never searched for and cannot trigger the missing-view error.
      LinearLayout container = (LinearLayout) rootView;

      return new SearchInputBinding((LinearLayout) rootView, input, label, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
