package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.IdResources;
import app.res.LayoutResources;

/**
 * Binds a FrameLayout-rooted layout with two text views inside a LinearLayout container. inflate
 * builds it from LayoutResources.frameText and hands the root to bind. bind resolves the three
 * children by ID and then exposes the root under two names.
 */
public final class FrameTextBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView labelView;

  @NonNull
  public final TextView primaryText;

  @NonNull
  public final LinearLayout textContainer;

  @NonNull
  public final FrameLayout container;

  private FrameTextBinding(@NonNull FrameLayout rootView, @NonNull TextView labelView,
      @NonNull TextView primaryText, @NonNull LinearLayout textContainer,
      @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.labelView = labelView;
    this.primaryText = primaryText;
    this.textContainer = textContainer;
    this.container = container;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrameTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation returns the layout root itself; parent is used only for layout params
    // unless attachToParent adds the view afterwards.
    View root = inflater.inflate(LayoutResources.frameText, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrameTextBinding bind(@NonNull View rootView) {
    // After a break, id holds the ID whose lookup returned null. For example, a missing
    // textContainer gives a message naming IdResources.textContainer.
    int id;
    missingId: {
      id = IdResources.labelText;
      TextView labelView = ViewBindings.findChildViewById(rootView, id);
      if (labelView == null) {
        break missingId;
      }

      id = IdResources.primaryText;
      TextView primaryText = ViewBindings.findChildViewById(rootView, id);
      if (primaryText == null) {
        break missingId;
      }

      id = IdResources.textContainer;
      LinearLayout textContainer = ViewBindings.findChildViewById(rootView, id);
      if (textContainer == null) {
        break missingId;
      }

      // The root is cast only after all three lookups succeed, so missing children are reported
      // before a root type mismatch.
      FrameLayout rootLayout = (FrameLayout) rootView;

      // container is the same object as rootLayout, cast a second time; getRoot() and the
      // container field therefore return one and the same FrameLayout.
      FrameLayout container = (FrameLayout) rootView;

      return new FrameTextBinding(rootLayout, labelView, primaryText, textContainer, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
