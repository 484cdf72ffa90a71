/*
 * Binds the single button of a layout whose views are inflated straight into a caller-supplied
 * parent, so that parent serves as the binding's root. inflate adds the layout to the parent and
 * then binds it, while bind works on any view that already holds the button and throws if the
 * button is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import app.res.IdResources;
import app.res.LayoutResources;

public final class ButtonBarMergeBinding implements androidx.viewbinding.ViewBinding {
  private final View rootView;

  public final Button button;

  private ButtonBarMergeBinding(View rootView, Button button) {
    this.rootView = rootView;
    this.button = button;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * parent must be non-null because the two-argument inflate attaches the layout's views to it,
   * and bind then searches parent itself.
   */
  public static ButtonBarMergeBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(LayoutResources.buttonBarLayout, parent);
    return bind(parent);
  }

  public static ButtonBarMergeBinding bind(View rootView) {
    int id;
    // A lookup that finds no view breaks out, leaving its id for the error below.
    missingId: {
      id = IdResources.buttonBarButton;
      Button button = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      return new ButtonBarMergeBinding(rootView, button);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
