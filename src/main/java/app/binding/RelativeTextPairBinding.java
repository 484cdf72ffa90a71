/*
 * Binds two TextViews, ids primary_text and label, in a RelativeLayout root inflated from
 * relative_text_pair, and also exposes that root as container. inflate optionally attaches the
 * root to parent and then calls bind, which throws naming the first absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.syrelio.R;

public final class RelativeTextPairBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  /**
   * Always the same RelativeLayout as getRoot(), since bind fills it from the root.
   */
  @NonNull
  public final RelativeLayout container;

  private RelativeTextPairBinding(@NonNull RelativeLayout rootView, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull RelativeLayout container) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.container = container;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RelativeTextPairBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the RelativeLayout root rather than parent, which bind needs;
    // attaching is left to addView.
    View root = inflater.inflate(R.layout.relative_text_pair, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RelativeTextPairBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.primary_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // subtitleText takes the view with id label, while titleText takes primary_text.
      id = R.id.label;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // No lookup or null check here: container is the cast root, so a root that is not a
      // RelativeLayout throws ClassCastException after both text views were found.
      RelativeLayout container = (RelativeLayout) rootView;

      return new RelativeTextPairBinding((RelativeLayout) rootView, titleText, subtitleText,
          container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
