/*
 * Binds a loading screen with a LinearLayout root, a ContentLoadingFrameLayout, a progress bar and
 * a message text. bind resolves those three children in order and throws on the first gap. inflate
 * creates the layout, optionally attaches it, and then calls bind on the new root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.syrelio.features.maps.order.ContentLoadingFrameLayout;

import app.res.IdResources;
import app.res.LayoutResources;

public final class LoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ContentLoadingFrameLayout loadingFrame;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView messageText;

  private LoadingBinding(@NonNull LinearLayout rootView,
      @NonNull ContentLoadingFrameLayout loadingFrame, @NonNull ProgressBar progressBar,
      @NonNull TextView messageText) {
    this.rootView = rootView;
    this.loadingFrame = loadingFrame;
    this.progressBar = progressBar;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookups run in the order frame, progress bar, message. If both the frame and the text
      // are missing, only the frame is reported, because the search stops at the first null.
      id = IdResources.loadingFrame;
      ContentLoadingFrameLayout loadingFrame = ViewBindings.findChildViewById(rootView, id);
      if (loadingFrame == null) {
        break missingId;
      }

      id = IdResources.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = IdResources.infoText;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // The fields are filled only here, after every lookup has returned non-null, so a
      // LoadingBinding never holds a null view.
      return new LoadingBinding((LinearLayout) rootView, loadingFrame, progressBar, messageText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LoadingBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attachToRoot false keeps its layout parameters but leaves attaching to
    // the check below.
    View root = inflater.inflate(LayoutResources.loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
