/*
 * Drives an order screen's header animation and driver-info panel, both taken from a view binding.
 * bindViews must run first; until it does, each other method throws through
 * Intrinsics.throwUninitializedPropertyAccessException when it reads a view. displayDriverInfo
 * ends the header animation and fills the panel. finishProcessing fills the panel and then shows
 * the header info. showProcessingStyle loads a product icon into the header's car view and
 * switches the header to a processing style.
 */
package app.order2;

import eu.syrelio.databinding.FragmentActiveOrderBinding;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import eu.syrelio.customviews.order.driverinfo.DriverInfoLayout;
import eu.syrelio.processinganimation.ProcessingHeaderLayout;

import syvano.DriverInfo;

import app.res.DrawableRes;

import kotlin.jvm.internal.Intrinsics;

public final class DriverInfoController {

    /**
     * Null until bindViews runs, and each method re-reads it before use.
     */
    private ProcessingHeaderLayout processingLayout;
    /**
     * Public, so code can assign it directly and bypass the setter's null check.
     */
    public DriverInfoLayout driverInfoLayout;

    public final void displayDriverInfo(DriverInfo info) {
      Intrinsics.checkNotNullParameter(info, "info");
      ProcessingHeaderLayout headerLayout = processingLayout;
      if (headerLayout == null) {
         // Intrinsics.throwUninitializedPropertyAccessException reports an uninitialized late-bound property, so a call before bindViews
         // fails here rather than continuing with null.
         Intrinsics.throwUninitializedPropertyAccessException("processingLayout");
         headerLayout = null;
      }

      headerLayout.endAnimation();
      // The panel is bound only after the animation has ended, the opposite order from
      // finishProcessing.
      getDriverInfoLayout().bindDriverInfo(info);
   }


    /**
     * Throws under the name "vgDriverInfo" rather than returning null when the panel has not been
     * set.
     */
    public final DriverInfoLayout getDriverInfoLayout() {
      DriverInfoLayout layout = driverInfoLayout;
      if (layout != null) {
         return layout;
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("vgDriverInfo");
         return null;
      }
   }

    /**
     * Must run before any other method; both views are null-checked against the binding and then
     * stored.
     */
    public final void bindViews(FragmentActiveOrderBinding binding) {
      Intrinsics.checkNotNullParameter(binding, "binding");
      ProcessingHeaderLayout processingHeader = binding.processingHeader;
      Intrinsics.checkNotNullExpressionValue(processingHeader, "processingHeader");
      processingLayout = processingHeader;
      DriverInfoLayout driverInfo = binding.driverInfo;
      Intrinsics.checkNotNullExpressionValue(driverInfo, "vgDriverInfo");
      setDriverInfoLayout(driverInfo);
   }

    public final void setDriverInfoLayout(DriverInfoLayout driverInfoLayout) {
      // Rejects null, so after a successful call the getter can no longer throw.
      Intrinsics.checkNotNullParameter(driverInfoLayout, "<set-?>");
      this.driverInfoLayout = driverInfoLayout;
   }

    public final void finishProcessing(DriverInfo info) {
      Intrinsics.checkNotNullParameter(info, "info");
      // Fills the panel before the header switches to showInfo, so the info is already bound when
      // it appears.
      getDriverInfoLayout().bindDriverInfo(info);
      ProcessingHeaderLayout headerLayout = processingLayout;
      if (headerLayout == null) {
         Intrinsics.throwUninitializedPropertyAccessException("processingLayout");
         headerLayout = null;
      }

      headerLayout.showInfo();
   }

    public final void showProcessingStyle(String style, String productIcon) {
      Intrinsics.checkNotNullParameter(style, "style");
      Intrinsics.checkNotNullParameter(productIcon, "productIcon");
      ProcessingHeaderLayout headerLayout = processingLayout;
      if (headerLayout == null) {
         Intrinsics.throwUninitializedPropertyAccessException("processingLayout");
         headerLayout = null;
      }

      // Glide.with(view) ties the load to that view's lifecycle, and the placeholder drawable
      // shows until the icon arrives or if it fails.
      RequestBuilder<Drawable> request = (RequestBuilder) Glide.with(headerLayout.getCar()).load(productIcon).placeholder(DrawableRes.placeholder);
      headerLayout = processingLayout;
      if (headerLayout == null) {
         Intrinsics.throwUninitializedPropertyAccessException("processingLayout");
         headerLayout = null;
      }

      // The load starts only here, when the request is attached to the car view.
      request.into(headerLayout.getCar());
      headerLayout = processingLayout;
      if (headerLayout == null) {
         Intrinsics.throwUninitializedPropertyAccessException("processingLayout");
         headerLayout = null;
      }

      // The style is applied after the icon request is queued, so the icon may still be loading
      // when processing is shown.
      headerLayout.showProcessing(style);
   }
}
