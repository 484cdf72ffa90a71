/*
 * Binds a list screen rooted in a RelativeLayout: a RecyclerView, a SwipeRefreshLayout, empty and
 * error texts, a footer and a content container. inflate creates the layout, optionally adds it to
 * a parent, and passes the root to bind. bind looks up all six children by id in a fixed order and
 * either builds the binding or throws a NullPointerException naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.res.IdResources;
import app.res.LayoutResources;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RefreshListBinding implements ViewBinding {
  public final FrameLayout contentContainer;

  public final TextView emptyText;

  public final TextView errorText;

  public final LinearLayout footer;

  public final RecyclerView itemList;

  public final SwipeRefreshLayout refreshLayout;

  private final RelativeLayout rootView;

  private RefreshListBinding(final RelativeLayout rootView,
      final TextView emptyText, final RecyclerView itemList,
      final SwipeRefreshLayout refreshLayout, final TextView errorText,
      final LinearLayout footer, final FrameLayout contentContainer) {
    this.rootView = rootView;
    this.emptyText = emptyText;
    this.itemList = itemList;
    this.refreshLayout = refreshLayout;
    this.errorText = errorText;
    this.footer = footer;
    this.contentContainer = contentContainer;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static RefreshListBinding bind(final View rootView) {
    int id;
    missingId: {
      // The empty text is checked first, so it is the id reported when several children are
      // missing.
      id = IdResources.emptyText;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = IdResources.itemList;
      RecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
      if (itemList == null) {
        break missingId;
      }

      // Each view is found on its own by id, so bind does not check how refreshLayout, itemList
      // and contentContainer are nested relative to one another.
      id = IdResources.refreshLayout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = IdResources.errorText;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = IdResources.footer;
      LinearLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = IdResources.contentContainer;
      FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only after all six lookups succeed; a root of another type
      // throws ClassCastException here.
      return new RefreshListBinding((RelativeLayout) rootView, emptyText, itemList, refreshLayout, errorText, footer, contentContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static RefreshListBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    // attachToRoot is false so the parent only supplies layout params, and the value passed to
    // bind is always the inflated root.
    View root = inflater.inflate(LayoutResources.refreshList, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true makes addView throw a NullPointerException after
      // inflation.
      parent.addView(root);
    }
    return bind(root);
  }
}
