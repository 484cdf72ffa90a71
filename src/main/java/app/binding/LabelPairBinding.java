/*
 * Binds a title and a subtitle text view under a LinearLayout root, either by inflating the layout
 * itself or from a view the caller already has.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.res.IdResources;
import app.res.LayoutResources;

public final class LabelPairBinding implements androidx.viewbinding.ViewBinding {
  private final LinearLayout rootView;

  public final TextView titleView;

  public final TextView subtitleView;

  private LabelPairBinding(LinearLayout rootView, TextView titleView, TextView subtitleView) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without attaching, so the new root is returned whatever attachToParent says, and adds
   * it to parent only on request. parent may be null when attachToParent is false.
   */
  public static LabelPairBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(LayoutResources.labelPairLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The title is looked up before the subtitle, so when both are absent the error names the title
   * id.
   */
  public static LabelPairBinding bind(View rootView) {
    int id;
    // A lookup that finds no view breaks out, leaving its id for the error below.
    missingId: {
      id = IdResources.labelPairTitle;
      TextView titleView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = IdResources.labelPairSubtitle;
      TextView subtitleView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      return new LabelPairBinding((LinearLayout) rootView, titleView, subtitleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
