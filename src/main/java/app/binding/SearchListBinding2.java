/*
 * Binds a Button, an EditText, a ListView and a LinearLayout with ids action_button, search_input,
 * result_list and container, all beneath a LinearLayout root inflated from search_list. Both
 * inflate forms end in bind, which looks the views up in that order and throws for the first one
 * absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.syrelio.R;

public final class SearchListBinding2 implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final ListView resultList;

  /**
   * A child found by id container, not the root; getRoot() returns the outer LinearLayout.
   */
  @NonNull
  public final LinearLayout container;

  private SearchListBinding2(@NonNull LinearLayout rootView, @NonNull Button actionButton,
      @NonNull EditText searchInput, @NonNull ListView resultList,
      @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.searchInput = searchInput;
    this.resultList = resultList;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchListBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Forwards a null parent and false, so the root gets no parent layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchListBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the search_list root, not parent, so bind searches
    // the right tree.
    View root = inflater.inflate(R.layout.search_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchListBinding2 bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each of the four lookups, so if search_input is the first missing view,
      // the message names search_input even though action_button was found.
      id = R.id.action_button;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.search_input;
      EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.result_list;
      ListView resultList = ViewBindings.findChildViewById(rootView, id);
      if (resultList == null) {
        break missingId;
      }

      // Unlike the root, this LinearLayout is looked up, so a missing container throws like any
      // other missing child.
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after all four
      // children were found.
      return new SearchListBinding2((LinearLayout) rootView, actionButton, searchInput, resultList,
          container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
