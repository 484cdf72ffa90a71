/*
 * Inflates or binds a LinearLayout that holds an included header above a RecyclerView. The header
 * view is found first and passed to AppBarBinding.bind, so callers reach its children through the
 * typed header field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.res.IdResources;
import app.res.LayoutResources;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ListHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarBinding header;

  @NonNull
  public final RecyclerView listView;

  private ListHeaderBinding(@NonNull LinearLayout rootView, @NonNull AppBarBinding header,
      @NonNull RecyclerView listView) {
    this.rootView = rootView;
    this.header = header;
    this.listView = listView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added afterwards only when attachToParent is true. With a
    // null parent, that flag must be false.
    View root = inflater.inflate(LayoutResources.listHeader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListHeaderBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = IdResources.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // This nested bind runs before the list lookup, so it still happens when listView turns out
      // to be missing and the method then throws.
      AppBarBinding binding_header = AppBarBinding.bind(header);

      id = IdResources.listView;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      // The cast to LinearLayout fails if the root is of another type.
      return new ListHeaderBinding((LinearLayout) rootView, binding_header, listView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
