/*
 * Shows a list row that reports the app's location permission level and, when tapped, moves the
 * user one step toward full location access. bind inflates the row and wires the click, and
 * refresh resolves LocationState to set the matching title, so bind must run first. A tap resolves
 * the state again and acts on it. With no permission it requests coarse and fine together, and
 * with coarse only it requests fine. With fine it opens the app settings, and with location
 * disabled it opens the location settings. A rationale dialog may come before each request, and a
 * denial brings up a dialog that can open the app settings.
 */
package app.permission;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.core.app.ActivityCompat;

import app.binding.TwoTextItemBinding;
import kotlin.jvm.internal.Intrinsics;
import app.location.state.ActionEvent;
import app.location.state.LocationState;
import app.permissions.MultiPermissionLauncher;
import app.permissions.MultiPermissionLauncherKt;
import app.permissions.PermissionLauncher;
import app.permissions.PermissionLauncherKt;
import app.res.ResourceIdGroupD;
import app.ui2.ViewSection;

import androidx.activity.result.contract.ActivityResultContracts;

import eu.syrelio.common.DialIntents;


import java.util.Map;

import kotlin.NoWhenBranchMatchedException;

public final class LocationPermissionHandler extends ViewSection {
  /**
   * Hosts both result launchers and is the context for the denial dialogs and the settings screens
   * they start.
   */
  private final ComponentActivity activity;
  /**
   * Set by bind; refresh and the click setup throw an uninitialized-property error if bind has not
   * run.
   */
  private TwoTextItemBinding binding;
  /**
   * Requests coarse and fine location together; launched only from the NONE state.
   */
  private final MultiPermissionLauncher multiPermissionLauncher;
  /**
   * Requests fine location alone; launched only from the COARSE state.
   */
  private final PermissionLauncher fineLocationLauncher;

  /**
   * Only the coarse entry is checked, so granting coarse without fine shows nothing. A missing
   * coarse entry counts as denied through getOrDefault, so an empty result map also shows the
   * denial dialog.
   */
  private static final void multiPermissionLauncher$lambda$0(LocationPermissionHandler locationPermissionHandler, Map map) {
    Intrinsics.checkNotNullParameter(locationPermissionHandler, "this$0");
    Intrinsics.checkNotNullParameter(map, "result");
    if (!((Boolean) map.getOrDefault(Manifest.permission.ACCESS_COARSE_LOCATION, Boolean.FALSE)).booleanValue()) {
      new com.google.android.material.dialog.MaterialAlertDialogBuilder(locationPermissionHandler.activity).setTitle(ResourceIdGroupD.locationDeniedTitle).setMessage(ResourceIdGroupD.locationDeniedMessage).setNegativeButton(ResourceIdGroupD.locationDeniedNegative, (DialogInterface.OnClickListener) null).setPositiveButton(ResourceIdGroupD.locationDeniedPositive, (dialogInterface, i) -> openLocationSettings$lambda$2(locationPermissionHandler, dialogInterface, i)).show();
    }
  }

  /**
   * Shows the fine-location denial dialog only when the fine request was refused; its positive
   * button opens the app settings screen.
   */
  private static final void fineLocationLauncher$lambda$1(LocationPermissionHandler locationPermissionHandler, boolean granted) {
    Intrinsics.checkNotNullParameter(locationPermissionHandler, "this$0");
    if (!granted) {
      new com.google.android.material.dialog.MaterialAlertDialogBuilder(locationPermissionHandler.activity).setTitle(ResourceIdGroupD.fineLocationDeniedTitle).setMessage(ResourceIdGroupD.fineLocationDeniedMessage).setNegativeButton(ResourceIdGroupD.fineLocationDeniedNegative, (DialogInterface.OnClickListener) null).setPositiveButton(ResourceIdGroupD.fineLocationDeniedPositive, (dialogInterface, i) -> openFineLocationSettings$lambda$3(locationPermissionHandler, dialogInterface, i)).show();
    }
  }

  public LocationPermissionHandler(ComponentActivity componentActivity) {
    Intrinsics.checkNotNullParameter(componentActivity, "activity");
    this.activity = componentActivity;
    // registerForActivityResult must be called before the activity reaches STARTED, so this
    // handler must be created during the activity's setup, not in response to a click.
    ActivityResultLauncher multiLauncher = componentActivity.registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), map -> multiPermissionLauncher$lambda$0(this, map));
    Intrinsics.checkNotNullExpressionValue(multiLauncher, "registerForActivityResult(...)");
    // The permissions are bound to the launcher here, so launch() later needs no arguments.
    this.multiPermissionLauncher = MultiPermissionLauncherKt.toMultiPermissionLauncher(multiLauncher, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
    ActivityResultLauncher fineLauncher = componentActivity.registerForActivityResult(new ActivityResultContracts.RequestPermission(), granted -> fineLocationLauncher$lambda$1(this, (boolean) granted));
    Intrinsics.checkNotNullExpressionValue(fineLauncher, "registerForActivityResult(...)");
    this.fineLocationLauncher = PermissionLauncherKt.toPermissionLauncher(fineLauncher, Manifest.permission.ACCESS_FINE_LOCATION);
  }

  private final void launchFineRequest() {
    this.fineLocationLauncher.launch();
  }

  /**
   * OK action of the fine rationale dialog; it only launches the request, and the answer arrives
   * in the fine launcher's callback.
   */
  private static final void onFineRationaleConfirmed(LocationPermissionHandler locationPermissionHandler, DialogInterface dialogInterface, int i) {
    Intrinsics.checkNotNullParameter(locationPermissionHandler, "this$0");
    Intrinsics.checkNotNullParameter(dialogInterface, "<anonymous parameter 0>");
    locationPermissionHandler.launchFineRequest();
  }

  /**
   * Precondition: the state must be COARSE, and any other state throws IllegalStateException. If
   * no rationale is pending, the fine request launches directly; otherwise OK on the dialog
   * launches it and Cancel does nothing.
   */
  private final void showFineRationale(Context context) {
    if (LocationState.resolver.resolve(context) != ActionEvent.COARSE) {
      throw new IllegalStateException("Only try requesting fine location permission if it coarse-only is granted".toString());
    } else if (!shouldShowFineRationale()) {
      launchFineRequest();
    } else {
      new com.google.android.material.dialog.MaterialAlertDialogBuilder(context).setTitle(ResourceIdGroupD.fineLocationRationaleTitle).setMessage(ResourceIdGroupD.fineLocationRationaleMessage).setNegativeButton(android.R.string.cancel, (DialogInterface.OnClickListener) null).setPositiveButton(android.R.string.ok, (dialogInterface, i) -> onFineRationaleConfirmed(this, dialogInterface, i)).show();
    }
  }

  private static final void onBothRationaleConfirmed(LocationPermissionHandler locationPermissionHandler, DialogInterface dialogInterface, int i) {
    Intrinsics.checkNotNullParameter(locationPermissionHandler, "this$0");
    Intrinsics.checkNotNullParameter(dialogInterface, "<anonymous parameter 0>");
    locationPermissionHandler.launchMultiRequest();
  }

  /**
   * Precondition: the state must be NONE, and any other state throws IllegalStateException. If no
   * rationale is pending, the combined request launches directly; otherwise it waits for OK on the
   * dialog.
   */
  private final void showBothRationale(Context context) {
    if (LocationState.resolver.resolve(context) != ActionEvent.NONE) {
      throw new IllegalStateException("Only try requesting both coarse and fine location permission if both are denied".toString());
    } else if (!shouldShowLocationRationale()) {
      launchMultiRequest();
    } else {
      new com.google.android.material.dialog.MaterialAlertDialogBuilder(context).setTitle(ResourceIdGroupD.locationRationaleTitle).setMessage(ResourceIdGroupD.locationRationaleMessage).setNegativeButton(android.R.string.cancel, (DialogInterface.OnClickListener) null).setPositiveButton(android.R.string.ok, (dialogInterface, i) -> onBothRationaleConfirmed(this, dialogInterface, i)).show();
    }
  }

  // True when a rationale should be shown for the fine location permission.
  private final boolean shouldShowFineRationale() {
    return ActivityCompat.shouldShowRequestPermissionRationale(this.activity, Manifest.permission.ACCESS_FINE_LOCATION);
  }

  // True when a rationale should be shown for the coarse or the fine location permission.
  private final boolean shouldShowLocationRationale() {
    // A rationale for either permission is enough to show the dialog before the combined request.
    return ActivityCompat.shouldShowRequestPermissionRationale(this.activity, Manifest.permission.ACCESS_COARSE_LOCATION) || shouldShowFineRationale();
  }

  /**
   * Positive action of the combined-request denial dialog; opens the screen built by
   * appSettingsIntent for this activity.
   */
  private static final void openLocationSettings$lambda$2(LocationPermissionHandler locationPermissionHandler, DialogInterface dialogInterface, int i) {
    Intrinsics.checkNotNullParameter(locationPermissionHandler, "this$0");
    Intrinsics.checkNotNullParameter(dialogInterface, "<anonymous parameter 0>");
    locationPermissionHandler.activity.startActivity(DialIntents.Companion.appSettingsIntent(locationPermissionHandler.activity));
  }

  private final void launchMultiRequest() {
    this.multiPermissionLauncher.launch();
  }

  private static final void openFineLocationSettings$lambda$3(LocationPermissionHandler locationPermissionHandler, DialogInterface dialogInterface, int i) {
    Intrinsics.checkNotNullParameter(locationPermissionHandler, "this$0");
    Intrinsics.checkNotNullParameter(dialogInterface, "<anonymous parameter 0>");
    locationPermissionHandler.activity.startActivity(DialIntents.Companion.appSettingsIntent(locationPermissionHandler.activity));
  }

  /**
   * Each tap resolves the state again instead of using what refresh last showed. A state outside
   * the four handled ones does nothing.
   */
  private final void requestLocationPermission(Context context) {
    LocationState.LocationStateResolver locationStateResolver = LocationState.resolver;
    Object resolve = locationStateResolver.resolve(context);
    // Fine is the highest level, so there is nothing left to request and the app settings are
    // opened instead.
    if (resolve == ActionEvent.FINE) {
      context.startActivity(DialIntents.Companion.appSettingsIntent(context));
    } else if (resolve == ActionEvent.COARSE) {
      showFineRationale(context);
    } else if (resolve == ActionEvent.NONE) {
      showBothRationale(context);
    } else if (Intrinsics.areEqual(resolve, LocationState.DisabledLocationState.INSTANCE)) {
      // With location disabled, the system location settings are opened instead of a permission
      // request.
      context.startActivity(DialIntents.Companion.locationSettingsIntent());
    }
  }

  private static final void onButtonClick$lambda$5(LocationPermissionHandler locationPermissionHandler, View view) {
    Intrinsics.checkNotNullParameter(locationPermissionHandler, "this$0");
    Intrinsics.checkNotNullParameter(view, "clickedView");
    Context context = view.getContext();
    Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
    locationPermissionHandler.requestLocationPermission(context);
  }

  /**
   * Inflates the row and attaches it to parent, sets the fixed subtitle, and routes clicks on the
   * content layout to requestLocationPermission with the clicked view's context.
   */
  @Override
  public void bind(ViewGroup viewGroup) {
    Intrinsics.checkNotNullParameter(viewGroup, "parent");
    TwoTextItemBinding inflate = TwoTextItemBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, true);
    Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
    this.binding = inflate;
    if (inflate == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      inflate = null;
    }
    inflate.subtitleText.setText(ResourceIdGroupD.locationItemSubtitle);
    TwoTextItemBinding twoTextItemBinding = this.binding;
    if (twoTextItemBinding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      twoTextItemBinding = null;
    }
    twoTextItemBinding.contentLayout.setOnClickListener(view -> onButtonClick$lambda$5(this, view));
  }

  /**
   * Maps the current state to a title: FINE, COARSE, NONE and disabled each have a string, and any
   * other resolved value throws NoWhenBranchMatchedException. Requires bind to have run first.
   */
  @Override
  public void refresh() {
    int i;
    LocationState.LocationStateResolver locationStateResolver = LocationState.resolver;
    TwoTextItemBinding twoTextItemBinding = this.binding;
    TwoTextItemBinding titleBinding = null;
    if (twoTextItemBinding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      twoTextItemBinding = null;
    }
    // The context comes from the bound row's root view, not from the activity field.
    Context context = twoTextItemBinding.getRoot().getContext();
    Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
    Object resolve = locationStateResolver.resolve(context);
    if (resolve == ActionEvent.FINE) {
      i = ResourceIdGroupD.locationStatusFine;
    } else if (resolve == ActionEvent.COARSE) {
      i = ResourceIdGroupD.locationStatusCoarse;
    } else if (resolve == ActionEvent.NONE) {
      i = ResourceIdGroupD.locationStatusNone;
    } else if (Intrinsics.areEqual(resolve, LocationState.DisabledLocationState.INSTANCE)) {
      i = ResourceIdGroupD.locationStatusDisabled;
    } else {
      throw new NoWhenBranchMatchedException();
    }
    TwoTextItemBinding currentBinding = this.binding;
    if (currentBinding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
    } else {
      titleBinding = currentBinding;
    }
    titleBinding.titleText.setText(i);
  }
}
