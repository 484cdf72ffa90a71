/*
 * Wraps the views of a loading-state layout that is inflated straight into an existing parent
 * instead of becoming its own tree. inflateInto inflates the layout into the parent and then calls
 * bind on that parent. As a result, the root this binding keeps is the caller's ViewGroup, and
 * getRoot is typed as plain View. bind finds nine children by id and throws a NullPointerException
 * naming the first id it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import eu.syrelio.features.maps.order.ContentLoadingFrameLayout;

import app.res.IdResources;
import app.res.LayoutResources;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LoadingStateBinding implements ViewBinding {
  /**
   * Holds the TextView found under the hintText id, which the constructor receives as actionText.
   */
  public final TextView badge;

  public final LinearLayout contentHolder;

  public final ImageView emptyIcon;

  public final TextView footerText;

  public final ContentLoadingFrameLayout loadingLayout;

  public final TextView messageText;

  public final ProgressBar progressBar;

  /**
   * Stored without a cast, so any View can serve as root; with inflateInto this is the caller's
   * parent.
   */
  private final View rootView;

  public final TextView subtitleText;

  public final TextView title;

  /**
   * Several parameters land in differently named fields: titleText goes to title, contentLayout to
   * contentHolder, and actionText to badge.
   */
  private LoadingStateBinding(final View rootView, final TextView titleText,
      final LinearLayout contentLayout,
      final ContentLoadingFrameLayout loadingLayout, final ImageView emptyIcon,
      final TextView messageText, final ProgressBar progressBar,
      final TextView subtitleText, final TextView actionText,
      final TextView footerText) {
    this.rootView = rootView;
    this.title = titleText;
    this.contentHolder = contentLayout;
    this.loadingLayout = loadingLayout;
    this.emptyIcon = emptyIcon;
    this.messageText = messageText;
    this.progressBar = progressBar;
    this.subtitleText = subtitleText;
    this.badge = actionText;
    this.footerText = footerText;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static LoadingStateBinding bind(final View rootView) {
    int id;
    missingId: {
      // The title is looked up under the loadingTitleText id, not a plain title id.
      id = IdResources.loadingTitleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = IdResources.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = IdResources.loadingLayout;
      ContentLoadingFrameLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      // The emptyIcon field is filled from the view with the statusIcon id.
      id = IdResources.statusIcon;
      ImageView emptyIcon = ViewBindings.findChildViewById(rootView, id);
      if (emptyIcon == null) {
        break missingId;
      }

      id = IdResources.messageText;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = IdResources.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = IdResources.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = IdResources.hintText;
      TextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      id = IdResources.footerText;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // Unlike the other bindings, rootView is passed through uncast, so bind accepts a root of
      // any View type once all nine children are found.
      return new LoadingStateBinding(rootView, titleText, contentLayout, loadingLayout, emptyIcon, messageText, progressBar, subtitleText, actionText, footerText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  // The layout is merged into the parent, so the parent becomes the root view.
  public static LoadingStateBinding inflateInto(LayoutInflater inflater,
      ViewGroup parent) {
    // The explicit check fails fast with a NullPointerException labelled parent, before inflating,
    // because bind must search the parent and the inflated children need a parent to be added to.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, the two-argument inflate attaches the inflated content to parent. bind
    // then searches the whole parent, so it returns whatever views in the parent carry these ids.
    inflater.inflate(LayoutResources.loadingState, parent);
    return bind(parent);
  }
}
