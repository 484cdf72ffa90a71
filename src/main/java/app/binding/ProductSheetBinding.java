/*
 * Binds a FrameLayout-rooted product sheet by finding sixteen required child views by id. Two of
 * them are included layouts, wrapped in CallOnlyBinding and TutorialTextBinding, and one is a
 * ViewStub that is kept unexpanded. bind fills local variables in a fixed order and calls the
 * constructor only after the last lookup, so a binding exists only when every field is set.
 * Otherwise it throws, naming the first id not found. There is no inflate method, so callers bind
 * a tree they inflated themselves.
 */
package app.binding;

import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import eu.syrelio.common.ProgressButton;
import eu.syrelio.features.maps.order.product.ProductPickerView;

import app.res.IdResources;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProductSheetBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressButton actionButton;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final CallOnlyBinding bottomPanel;

  @NonNull
  public final FrameLayout bottomContainer;

  /**
   * Looked up by IdResources.mainContainer. The order sheet binding uses that same id for a
   * LinearLayout, so the view type behind this id differs between the two layouts.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final LinearLayout summaryLayout;

  /**
   * Found by IdResources.panelContainer rather than by an id matching this field's name.
   */
  @NonNull
  public final FrameLayout topContainer;

  /**
   * Found by IdResources.productList.
   */
  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final LinearLayout leftLayout;

  /**
   * Found by IdResources.productTitleText.
   */
  @NonNull
  public final TextView titleText;

  /**
   * Gives typed access to the included status panel's children through a TutorialTextBinding,
   * which is built during bind.
   */
  @NonNull
  public final TutorialTextBinding statusPanel;

  @NonNull
  public final ProductPickerView productPicker;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout rightLayout;

  @NonNull
  public final FrameLayout overlayContainer;

  /**
   * Points at the stub itself. Once a ViewStub is inflated it removes itself from the hierarchy,
   * so later work should use the view returned by its inflate call.
   */
  @NonNull
  public final ViewStub viewStub;

  /**
   * The argument order follows the lookup order in bind, while the fields are declared in a
   * different order. When editing, match positions by name.
   */
  private ProductSheetBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressButton actionButton, @NonNull ImageButton backButton,
      @NonNull LinearLayout leftLayout, @NonNull LinearLayout rightLayout,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull TextView titleText,
      @NonNull ViewStub viewStub, @NonNull CallOnlyBinding bottomPanel,
      @NonNull TutorialTextBinding statusPanel, @NonNull FrameLayout topContainer,
      @NonNull FrameLayout bottomContainer, @NonNull RecyclerView itemList,
      @NonNull ProductPickerView productPicker, @NonNull LinearLayout summaryLayout,
      @NonNull ProgressBar progressBar, @NonNull FrameLayout overlayContainer) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.backButton = backButton;
    this.leftLayout = leftLayout;
    this.rightLayout = rightLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.titleText = titleText;
    this.viewStub = viewStub;
    this.bottomPanel = bottomPanel;
    this.statusPanel = statusPanel;
    this.topContainer = topContainer;
    this.bottomContainer = bottomContainer;
    this.itemList = itemList;
    this.productPicker = productPicker;
    this.summaryLayout = summaryLayout;
    this.progressBar = progressBar;
    this.overlayContainer = overlayContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductSheetBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // With sixteen lookups in sequence, the reported id is always the earliest missing one in this
    // order. For example, if both backButton and progressBar are absent, id still equals
    // IdResources.backButton when the block is left.
    missingId: {
      id = IdResources.actionButton;
      ProgressButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = IdResources.backButton;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = IdResources.leftLayout;
      LinearLayout leftLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftLayout == null) {
        break missingId;
      }

      id = IdResources.rightLayout;
      LinearLayout rightLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightLayout == null) {
        break missingId;
      }

      id = IdResources.mainContainer;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = IdResources.productTitleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = IdResources.viewStub;
      ViewStub viewStub = ViewBindings.findChildViewById(rootView, id);
      if (viewStub == null) {
        break missingId;
      }

      id = IdResources.bottomPanel;
      View bottomPanel = ViewBindings.findChildViewById(rootView, id);
      if (bottomPanel == null) {
        break missingId;
      }
      // Built right after the lookup, so CallOnlyBinding.bind has already run if a later view,
      // such as statusPanel, is missing.
      CallOnlyBinding binding_bottomPanel = CallOnlyBinding.bind(bottomPanel);

      id = IdResources.statusPanel;
      View statusPanel = ViewBindings.findChildViewById(rootView, id);
      if (statusPanel == null) {
        break missingId;
      }
      // Follows the same pattern as the bottom panel: the included view is bound before the
      // remaining plain lookups continue.
      TutorialTextBinding binding_statusPanel = TutorialTextBinding.bind(statusPanel);

      id = IdResources.panelContainer;
      FrameLayout topContainer = ViewBindings.findChildViewById(rootView, id);
      if (topContainer == null) {
        break missingId;
      }

      id = IdResources.bottomContainer;
      FrameLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = IdResources.productList;
      RecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
      if (itemList == null) {
        break missingId;
      }

      id = IdResources.productPicker;
      ProductPickerView productPicker = ViewBindings.findChildViewById(rootView, id);
      if (productPicker == null) {
        break missingId;
      }

      id = IdResources.summaryLayout;
      LinearLayout summaryLayout = ViewBindings.findChildViewById(rootView, id);
      if (summaryLayout == null) {
        break missingId;
      }

      id = IdResources.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = IdResources.overlayContainer;
      FrameLayout overlayContainer = ViewBindings.findChildViewById(rootView, id);
      if (overlayContainer == null) {
        break missingId;
      }

      // Casting the root to FrameLayout throws ClassCastException if the sheet's root is of
      // another type.
      return new ProductSheetBinding((FrameLayout) rootView, actionButton, backButton, leftLayout,
          rightLayout, coordinatorLayout, titleText, viewStub, binding_bottomPanel,
          binding_statusPanel, topContainer, bottomContainer, itemList, productPicker,
          summaryLayout, progressBar, overlayContainer);
    }
    // id still holds the id of the failed lookup, and getResourceName turns it into the resource
    // name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
