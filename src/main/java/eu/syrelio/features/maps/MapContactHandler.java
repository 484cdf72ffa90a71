/*
 * Handles the map's help action by trying up to two ways to reach support and showing an error
 * dialog when neither works. openHelp first tries the support call screen, which needs the last
 * selected product to yield both a parsed support id and a normalized service phone number. If
 * that fails it dials the branding phone number, and if that also fails it shows the
 * contact-failed alert. Each attempt reports SUCCEEDED or FAILED through the private enum, and an
 * activity is started only when an attempt succeeds.
 */
package eu.syrelio.features.maps;

import android.content.Intent;

import app.ui.BaseActivity;
import app.dialogs.AlertDialogs;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import eu.syrelio.api.model.order.Product;
import eu.syrelio.common.DialIntents;
import eu.syrelio.common.PhoneNumber;
import eu.syrelio.common.brandingconfig.BrandingData;
import eu.syrelio.features.maps.order.SelectedProductHolder;
import eu.syrelio.features.support.SupportCallActivity;
import eu.syrelio.features.support.SupportId;
import res.Strings;

public final class MapContactHandler {
  private final BaseActivity activity;
  private final BrandingData brandingData;
  private final SelectedProductHolder lastProductHolder;

  public MapContactHandler(
      BaseActivity activity,
      BrandingData brandingData,
      SelectedProductHolder lastProductHolder
  ) {
    super();
    this.activity = activity;
    this.brandingData = brandingData;
    this.lastProductHolder = lastProductHolder;
  }

  private final void showErrorAlert() {
    String title = activity.getString(Strings.contactFailedTitle);
    String message = activity.getString(Strings.contactFailedMessage);
    AlertDialogs.buildDialog(activity, title, message, null);
  }

  /**
   * Dials the branding phone number. It fails when that number is missing or cannot be
   * normalized.
   */
  private final ActionResult dialBrandingPhoneNumber() {
    String phoneNumber = brandingData.getPhoneNumber();
    // A missing branding number is passed to normalize as an empty string; only a null result from
    // normalize counts as failure, and it returns before any intent is started.
    String homePhoneNumber = PhoneNumber.Companion.normalize(phoneNumber == null ? "" : phoneNumber);
    if (homePhoneNumber == null) {
      return ActionResult.FAILED;
    }
    Intent intent = DialIntents.INSTANCE.dialIntent(homePhoneNumber);
    activity.startActivity(intent);
    return ActionResult.SUCCEEDED;
  }

  private final ActionResult callSupport() {
    Product lastProduct = lastProductHolder.getProduct();
    String productSupportId = lastProduct != null ? lastProduct.getSupportId() : null;
    // With no selected product or no support id, parse receives an empty string instead of null.
    String supportId =
        SupportId.Companion.parse(productSupportId == null ? "" : productSupportId);
    String servicePhoneNumber = lastProduct != null ? lastProduct.getServicePhoneNumber() : null;
    String orderPhoneNumber =
        PhoneNumber.Companion.normalize(
            servicePhoneNumber != null ? servicePhoneNumber : "");
    // Both values are required, so a product with a support id but no usable service number still
    // fails here and openHelp falls back to the branding number.
    if (supportId == null || orderPhoneNumber == null)
      return ActionResult.FAILED;
    Intent intent =
        SupportCallActivity.Companion.createIntent(activity, supportId, orderPhoneNumber);
    activity.startActivity(intent);
    return ActionResult.SUCCEEDED;
  }

  public final void openHelp() {
    // The product-specific support call comes first; dialBrandingPhoneNumber runs only when it
    // fails, and the alert appears only after both have failed.
    if (callSupport() == ActionResult.SUCCEEDED) {
      return;
    } else if (dialBrandingPhoneNumber() == ActionResult.SUCCEEDED) {
      return;
    } else {
      showErrorAlert();
    }
  }

  private enum ActionResult {
    SUCCEEDED, FAILED;

    private static final EnumEntries<ActionResult> entries = EnumEntriesKt.enumEntries(values());
  }
}
