/*
 * Binds a payment summary screen whose root is a NestedScrollView, exposing fifteen child views: a
 * submit button, two recyclers, two progress bars, a switch, four texts, a relative container,
 * three linear containers and a tips button view. inflate creates the tree, optionally attaches it
 * and binds its root. bind finds each child by id in one fixed order. The binding is constructed
 * only once all fifteen are present, so every public field is non-null for the life of the
 * binding. A missing view instead raises a NullPointerException that names its resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.IdResources;
import app.res.LayoutResources;

import eu.syrelio.customviews.payment.tipsbutton.TipsButtonView;

public final class PaymentSummaryBinding implements ViewBinding {
  /**
   * Kept as NestedScrollView so getRoot hands callers the scrolling container without a cast.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Filled from IdResources.paymentButton. The field name differs from the resource name, so
   * search for that id when tracing this view in the layout.
   */
  @NonNull
  public final Button submitButton;

  @NonNull
  public final RecyclerView firstRecycler;

  @NonNull
  public final RecyclerView secondRecycler;

  @NonNull
  public final ProgressBar firstProgressBar;

  @NonNull
  public final ProgressBar secondProgressBar;

  /**
   * Filled from IdResources.paymentSwitch.
   */
  @NonNull
  public final SwitchCompat switchCompat;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final TextView fourthText;

  @NonNull
  public final RelativeLayout relativeContainer;

  @NonNull
  public final LinearLayout firstContainer;

  @NonNull
  public final LinearLayout secondContainer;

  @NonNull
  public final TipsButtonView tipsButton;

  @NonNull
  public final LinearLayout thirdContainer;

  private PaymentSummaryBinding(@NonNull NestedScrollView rootView, @NonNull Button submitButton,
      @NonNull RecyclerView firstRecycler, @NonNull RecyclerView secondRecycler,
      @NonNull ProgressBar firstProgressBar, @NonNull ProgressBar secondProgressBar,
      @NonNull SwitchCompat switchCompat, @NonNull TextView firstText, @NonNull TextView secondText,
      @NonNull TextView thirdText, @NonNull TextView fourthText,
      @NonNull RelativeLayout relativeContainer, @NonNull LinearLayout firstContainer,
      @NonNull LinearLayout secondContainer, @NonNull TipsButtonView tipsButton,
      @NonNull LinearLayout thirdContainer) {
    this.rootView = rootView;
    this.submitButton = submitButton;
    this.firstRecycler = firstRecycler;
    this.secondRecycler = secondRecycler;
    this.firstProgressBar = firstProgressBar;
    this.secondProgressBar = secondProgressBar;
    this.switchCompat = switchCompat;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
    this.relativeContainer = relativeContainer;
    this.firstContainer = firstContainer;
    this.secondContainer = secondContainer;
    this.tipsButton = tipsButton;
    this.thirdContainer = thirdContainer;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the parent only supplies layout parameters; the root is added
    // below when attachToParent is true.
    View root = inflater.inflate(LayoutResources.paymentSummary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding the returned root, not the parent, keeps the lookups inside this layout's subtree.
    return bind(root);
  }

  @NonNull
  public static PaymentSummaryBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes id first, so the break path reports the view that was actually missing.
    // For example, with the switch absent, the first five views are found, id stays at
    // IdResources.paymentSwitch and the error names it.
    missingId: {
      id = IdResources.paymentButton;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = IdResources.firstRecycler;
      RecyclerView firstRecycler = ViewBindings.findChildViewById(rootView, id);
      if (firstRecycler == null) {
        break missingId;
      }

      id = IdResources.secondRecycler;
      RecyclerView secondRecycler = ViewBindings.findChildViewById(rootView, id);
      if (secondRecycler == null) {
        break missingId;
      }

      id = IdResources.firstProgressBar;
      ProgressBar firstProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (firstProgressBar == null) {
        break missingId;
      }

      id = IdResources.secondProgressBar;
      ProgressBar secondProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (secondProgressBar == null) {
        break missingId;
      }

      id = IdResources.paymentSwitch;
      SwitchCompat switchCompat = ViewBindings.findChildViewById(rootView, id);
      if (switchCompat == null) {
        break missingId;
      }

      id = IdResources.firstText;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = IdResources.secondText;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = IdResources.thirdText;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      id = IdResources.fourthText;
      TextView fourthText = ViewBindings.findChildViewById(rootView, id);
      if (fourthText == null) {
        break missingId;
      }

      id = IdResources.relativeContainer;
      RelativeLayout relativeContainer = ViewBindings.findChildViewById(rootView, id);
      if (relativeContainer == null) {
        break missingId;
      }

      id = IdResources.firstContainer;
      LinearLayout firstContainer = ViewBindings.findChildViewById(rootView, id);
      if (firstContainer == null) {
        break missingId;
      }

      id = IdResources.secondContainer;
      LinearLayout secondContainer = ViewBindings.findChildViewById(rootView, id);
      if (secondContainer == null) {
        break missingId;
      }

      id = IdResources.tipsButton;
      // TipsButtonView is matched by id and then typed through the generic return of
      // findChildViewById. A view of another class under this id fails with ClassCastException at
      // this assignment rather than with the missing-view error.
      TipsButtonView tipsButton = ViewBindings.findChildViewById(rootView, id);
      if (tipsButton == null) {
        break missingId;
      }

      id = IdResources.thirdContainer;
      LinearLayout thirdContainer = ViewBindings.findChildViewById(rootView, id);
      if (thirdContainer == null) {
        break missingId;
      }

      // All lookups have succeeded by this point. The root cast to NestedScrollView is the last
      // check and fails with ClassCastException if the layout's root is a different type.
      return new PaymentSummaryBinding((NestedScrollView) rootView, submitButton, firstRecycler,
          secondRecycler, firstProgressBar, secondProgressBar, switchCompat, firstText, secondText,
          thirdText, fourthText, relativeContainer, firstContainer, secondContainer, tipsButton,
          thirdContainer);
    }
    // Lookups stop at the first null, so only one missing view is reported per call even if
    // several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
