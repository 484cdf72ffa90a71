/*
 * Holds typed references to the views of a layout whose root is a LinearLayout: one button and
 * four text views. inflate builds the view tree from LayoutResources.buttonLabel and passes the
 * root to bind. bind looks up each child by ID in a fixed order. It either returns a binding over
 * all of them or throws, naming the first ID it could not find. The fields are final and set once
 * in the private constructor, so a binding keeps pointing at the tree it was bound to.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.IdResources;
import app.res.LayoutResources;

public final class ButtonLabelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView labelDetail;

  @NonNull
  public final TextView labelDetailExtra;

  @NonNull
  public final TextView secondaryText;

  private ButtonLabelBinding(@NonNull LinearLayout rootView, @NonNull Button button,
      @NonNull TextView label, @NonNull TextView labelDetail, @NonNull TextView labelDetailExtra,
      @NonNull TextView secondaryText) {
    this.rootView = rootView;
    this.button = button;
    this.label = label;
    this.labelDetail = labelDetail;
    this.labelDetailExtra = labelDetailExtra;
    this.secondaryText = secondaryText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the new root instead of parent, while parent is
    // still used to build the root's layout params; attaching is then done by hand below.
    View root = inflater.inflate(LayoutResources.buttonLabel, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonLabelBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it still holds the ID that failed. For
    // example, if the label view is absent, the block is left with id equal to IdResources.label
    // and the message names that resource.
    int id;
    missingId: {
      id = IdResources.labelButton;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = IdResources.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = IdResources.labelDetail;
      TextView labelDetail = ViewBindings.findChildViewById(rootView, id);
      if (labelDetail == null) {
        break missingId;
      }

      id = IdResources.labelDetailExtra;
      TextView labelDetailExtra = ViewBindings.findChildViewById(rootView, id);
      if (labelDetailExtra == null) {
        break missingId;
      }

      id = IdResources.secondaryText;
      TextView secondaryText = ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      // Reached only when all five lookups found a view; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new ButtonLabelBinding((LinearLayout) rootView, button, label, labelDetail,
          labelDetailExtra, secondaryText);
    }
    // getResourceName turns the numeric ID into its package:type/entry name so the exception
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
