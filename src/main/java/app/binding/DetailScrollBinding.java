/*
 * Binds the four required children of a layout rooted in a NestedScrollView, and can inflate that
 * layout first. inflate creates the view tree, optionally adds it to a parent, and then hands the
 * new root to bind. bind looks up each child by id and either builds the binding or throws a
 * NullPointerException naming the first id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;

import app.res.IdResources;
import app.res.LayoutResources;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DetailScrollBinding implements ViewBinding {
  public final Button actionButton;

  public final TextView footerText;

  public final TextView headerText;

  private final NestedScrollView rootView;

  public final CardView summaryCard;

  private DetailScrollBinding(final NestedScrollView rootView,
      final TextView headerText, final Button actionButton,
      final CardView summaryCard, final TextView footerText) {
    this.rootView = rootView;
    this.headerText = headerText;
    this.actionButton = actionButton;
    this.summaryCard = summaryCard;
    this.footerText = footerText;
  }

  @Override
  public NestedScrollView getRoot() {
    return rootView;
  }

  public static DetailScrollBinding bind(final View rootView) {
    int id;
    missingId: {
      id = IdResources.headerText;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      // The action button and, below, the footer text are looked up under the detailActionButton
      // and detailFooterText ids, not under ids matching the field names.
      id = IdResources.detailActionButton;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = IdResources.summaryCard;
      CardView summaryCard = ViewBindings.findChildViewById(rootView, id);
      if (summaryCard == null) {
        break missingId;
      }

      id = IdResources.detailFooterText;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // The cast to NestedScrollView happens only after all four lookups succeed; a root of
      // another type throws ClassCastException here.
      return new DetailScrollBinding((NestedScrollView) rootView, headerText, actionButton, summaryCard, footerText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static DetailScrollBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from the parent
    // without adding the view, so the value handed to bind is always the inflated root and not the
    // parent.
    View root = inflater.inflate(LayoutResources.detailScroll, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException after inflation has already happened.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
