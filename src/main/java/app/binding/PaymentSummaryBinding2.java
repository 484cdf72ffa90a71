/*
 * Binds the screen built from payment_summary_layout_7: two buttons, two images, a
 * CircleTaxiImageView, a DisplayMapView, three text views, frame and linear containers, and the
 * CheckoutView, CodeInputLayout, DriverInfoView, RestAmountView and TransactionDetailsView.
 * inflate creates the FrameLayout root, adds it to parent on request and passes it to bind. bind
 * looks up nineteen children in a fixed order and builds the binding only when each is present;
 * otherwise it throws naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.syrelio.R;

import eu.syrelio.customviews.imageview.CircleTaxiImageView;
import eu.syrelio.customviews.maxheightlayout.MaxHeightLinearLayout;
import eu.syrelio.customviews.payment.checkout.CheckoutView;
import eu.syrelio.customviews.payment.codeinput.CodeInputLayout;
import eu.syrelio.customviews.payment.driverinfo.DriverInfoView;
import eu.syrelio.customviews.payment.restamount.RestAmountView;
import eu.syrelio.customviews.payment.transactiondetails.TransactionDetailsView;
import eu.syrelio.features.map.DisplayMapView;

public final class PaymentSummaryBinding2 implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button firstButton;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final Button secondButton;

  /**
   * Not a child: bind fills this from the root itself, so it is the same FrameLayout that
   * getRoot() returns.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final CircleTaxiImageView taxiImage;

  @NonNull
  public final DisplayMapView mapView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final CheckoutView checkoutView;

  @NonNull
  public final CodeInputLayout codeInput;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final DriverInfoView driverInfo;

  @NonNull
  public final MaxHeightLinearLayout maxHeightLayout;

  @NonNull
  public final FrameLayout frameFooter;

  @NonNull
  public final RestAmountView restAmount;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final TransactionDetailsView transactionDetails;

  /**
   * Receives views that bind has already resolved and checked; it performs no checks itself, so it
   * stays private and is reached only through bind.
   */
  private PaymentSummaryBinding2(@NonNull FrameLayout rootView, @NonNull Button firstButton,
      @NonNull ImageView firstImage, @NonNull Button secondButton,
      @NonNull FrameLayout container, @NonNull ImageView secondImage,
      @NonNull CircleTaxiImageView taxiImage, @NonNull DisplayMapView mapView,
      @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView amountText,
      @NonNull FrameLayout frameContainer, @NonNull CheckoutView checkoutView,
      @NonNull CodeInputLayout codeInput, @NonNull LinearLayout contentLayout,
      @NonNull DriverInfoView driverInfo, @NonNull MaxHeightLinearLayout maxHeightLayout,
      @NonNull FrameLayout frameFooter, @NonNull RestAmountView restAmount,
      @NonNull LinearLayout footerLayout, @NonNull TransactionDetailsView transactionDetails) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.firstImage = firstImage;
    this.secondButton = secondButton;
    this.container = container;
    this.secondImage = secondImage;
    this.taxiImage = taxiImage;
    this.mapView = mapView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.amountText = amountText;
    this.frameContainer = frameContainer;
    this.checkoutView = checkoutView;
    this.codeInput = codeInput;
    this.contentLayout = contentLayout;
    this.driverInfo = driverInfo;
    this.maxHeightLayout = maxHeightLayout;
    this.frameFooter = frameFooter;
    this.restAmount = restAmount;
    this.footerLayout = footerLayout;
    this.transactionDetails = transactionDetails;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentSummaryBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the new FrameLayout root, not parent, so bind gets the right
    // view; attaching happens only through addView below.
    View root = inflater.inflate(R.layout.payment_summary_layout_7, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentSummaryBinding2 bind(@NonNull View rootView) {
    int id;
    // id is assigned before every lookup, so breaking out of this block leaves it set to the first
    // view not found, and later lookups are skipped.
    missingId: {
      id = R.id.first_button;
      Button firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.first_image;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.second_button;
      Button secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      // container comes from casting the root, not from a lookup, so it needs no null check and
      // never causes the missing-view error; placing it here leaves the lookup order unchanged.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.second_image;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = R.id.taxi_image;
      CircleTaxiImageView taxiImage = ViewBindings.findChildViewById(rootView, id);
      if (taxiImage == null) {
        break missingId;
      }

      id = R.id.map_view;
      DisplayMapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.amount_text;
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.frame_container;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.checkout_view;
      CheckoutView checkoutView = ViewBindings.findChildViewById(rootView, id);
      if (checkoutView == null) {
        break missingId;
      }

      id = R.id.code_input;
      CodeInputLayout codeInput = ViewBindings.findChildViewById(rootView, id);
      if (codeInput == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.driver_info;
      DriverInfoView driverInfo = ViewBindings.findChildViewById(rootView, id);
      if (driverInfo == null) {
        break missingId;
      }

      id = R.id.max_height_layout;
      MaxHeightLinearLayout maxHeightLayout = ViewBindings.findChildViewById(rootView, id);
      if (maxHeightLayout == null) {
        break missingId;
      }

      id = R.id.frame_footer;
      FrameLayout frameFooter = ViewBindings.findChildViewById(rootView, id);
      if (frameFooter == null) {
        break missingId;
      }

      id = R.id.rest_amount;
      RestAmountView restAmount = ViewBindings.findChildViewById(rootView, id);
      if (restAmount == null) {
        break missingId;
      }

      id = R.id.footer_layout;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      // Last of the nineteen lookups; the binding is built only after this one succeeds.
      id = R.id.transaction_details;
      TransactionDetailsView transactionDetails = ViewBindings.findChildViewById(rootView, id);
      if (transactionDetails == null) {
        break missingId;
      }

      // The root is passed both as rootView and as container, so both fields point to one
      // FrameLayout; the argument order must match the constructor's parameter list.
      return new PaymentSummaryBinding2((FrameLayout) rootView, firstButton, firstImage,
          secondButton, container, secondImage, taxiImage, mapView, titleText, subtitleText,
          amountText, frameContainer, checkoutView, codeInput, contentLayout, driverInfo,
          maxHeightLayout, frameFooter, restAmount, footerLayout, transactionDetails);
    }
    // If driver_info is the first missing view, thirteen earlier lookups succeeded, id holds
    // R.id.driver_info, and getResourceName turns it into the package:id/name form shown in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
