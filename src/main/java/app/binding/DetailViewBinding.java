/*
 * Holds typed references to a button, two text views and a nested linear layout found under a
 * LinearLayout root. inflate builds the layout, optionally adds it to a parent, then hands the
 * root to bind. bind looks up each child by id in a fixed order and stops at the first one it
 * cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.res.IdResources;
import app.res.LayoutResources;

public final class DetailViewBinding implements androidx.viewbinding.ViewBinding {
  private final LinearLayout rootView;

  public final Button button;

  public final TextView titleView;

  public final LinearLayout contentLayout;

  public final TextView subtitleView;

  private DetailViewBinding(LinearLayout rootView, Button button, TextView titleView,
      LinearLayout contentLayout, TextView subtitleView) {
    this.rootView = rootView;
    this.button = button;
    this.titleView = titleView;
    this.contentLayout = contentLayout;
    this.subtitleView = subtitleView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * parent is given to inflate only as a source of layout parameters, with attaching turned off.
   * attachToParent then decides whether addView is called, so a true value needs a non-null
   * parent.
   */
  public static DetailViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(LayoutResources.detailViewLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run button, title, content layout, subtitle. If the title is absent, for example, id
   * still holds the title id and the error names that resource. A found view of the wrong class
   * fails its cast with ClassCastException.
   */
  public static DetailViewBinding bind(View rootView) {
    int id;
    // A lookup that finds no view breaks out, leaving its id for the error below.
    missingId: {
      id = IdResources.detailButton;
      Button button = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = IdResources.detailTitle;
      TextView titleView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = IdResources.detailContentLayout;
      LinearLayout contentLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = IdResources.detailSubtitle;
      TextView subtitleView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      // rootView must be a LinearLayout. Otherwise this cast throws ClassCastException, but only
      // after all four children were found.
      return new DetailViewBinding((LinearLayout) rootView, button, titleView, contentLayout,
          subtitleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
