/*
 * Shows a list row that reports whether the app may post notifications. When tapped, the row
 * either requests the POST_NOTIFICATIONS permission or opens the notification settings. bind
 * inflates the row and wires the click, and refresh reads PermissionState to pick the title, so
 * bind must run before refresh. A tap in the DENIED state shows a rationale dialog when the system
 * asks for one, then launches the request. A refused request brings up a dialog whose positive
 * button opens the notification settings, and taps in ENABLED or DISABLED go straight to those
 * settings.
 */
package app.permission;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;

import app.binding.TwoTextItemBinding;
import kotlin.jvm.internal.Intrinsics;
import app.res.ResourceIdGroupD;
import app.ui2.ViewSection;

import eu.syrelio.common.DialIntents;
import eu.syrelio.common.PermissionState;

import kotlin.NoWhenBranchMatchedException;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public final class NotificationPermissionHandler extends ViewSection {
  private final ComponentActivity activity;
  private TwoTextItemBinding binding;
  /**
   * Registered in the constructor; it is launched with one permission string and its callback
   * receives whether that permission was granted.
   */
  private final ActivityResultLauncher<String> permissionLauncher;

  /**
   * A grant shows no dialog, and this handler does not update the row itself; the title changes
   * only when refresh is next called.
   */
  private static final void permissionLauncher$lambda$0(NotificationPermissionHandler notificationPermissionHandler, boolean granted) {
    Intrinsics.checkNotNullParameter(notificationPermissionHandler, "this$0");
    if (!granted) {
      new MaterialAlertDialogBuilder(notificationPermissionHandler.activity).setTitle(ResourceIdGroupD.notificationDeniedTitle).setMessage(ResourceIdGroupD.notificationDeniedMessage).setNegativeButton(ResourceIdGroupD.notificationDeniedNegative, (DialogInterface.OnClickListener) null).setPositiveButton(ResourceIdGroupD.notificationDeniedPositive, (dialogInterface, i) -> openNotificationSettings$lambda$1(notificationPermissionHandler, dialogInterface, i)).show();
    }
  }

  private static final void openNotificationSettings$lambda$1(NotificationPermissionHandler notificationPermissionHandler, DialogInterface dialogInterface, int i) {
    Intrinsics.checkNotNullParameter(notificationPermissionHandler, "this$0");
    Intrinsics.checkNotNullParameter(dialogInterface, "<anonymous parameter 0>");
    notificationPermissionHandler.activity.startActivity(DialIntents.Companion.notificationSettingsIntent(notificationPermissionHandler.activity));
  }

  public NotificationPermissionHandler(ComponentActivity componentActivity) {
    Intrinsics.checkNotNullParameter(componentActivity, "activity");
    this.activity = componentActivity;
    // registerForActivityResult must be called before the activity reaches STARTED, so this
    // handler must be built during the activity's setup.
    ActivityResultLauncher launcher = componentActivity.registerForActivityResult(new androidx.activity.result.contract.ActivityResultContracts.RequestPermission(), granted -> permissionLauncher$lambda$0(this, (boolean) granted));
    Intrinsics.checkNotNullExpressionValue(launcher, "registerForActivityResult(...)");
    this.permissionLauncher = launcher;
  }

  private final void requestNotificationPermission() {
    // POST_NOTIFICATIONS is a runtime permission only from API 33 on, which
    // handleNotificationStatus checks before reaching this path.
    this.permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS);
  }

  private final boolean shouldShowRationale() {
    // True when the system wants an explanation before asking again, typically after an earlier
    // refusal.
    return this.activity.shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS);
  }

  private static final void onRationaleConfirmed(NotificationPermissionHandler notificationPermissionHandler, DialogInterface dialogInterface, int i) {
    Intrinsics.checkNotNullParameter(notificationPermissionHandler, "this$0");
    Intrinsics.checkNotNullParameter(dialogInterface, "<anonymous parameter 0>");
    notificationPermissionHandler.requestNotificationPermission();
  }

  private final void showRationale(Context context) {
    // If no rationale is pending, the request launches directly; otherwise OK on the dialog
    // launches it and Cancel leaves the state unchanged.
    if (!shouldShowRationale()) {
      requestNotificationPermission();
    } else {
      new MaterialAlertDialogBuilder(context).setTitle(ResourceIdGroupD.notificationRationaleTitle).setMessage(ResourceIdGroupD.notificationRationaleMessage).setNegativeButton(android.R.string.cancel, (DialogInterface.OnClickListener) null).setPositiveButton(android.R.string.ok, (dialogInterface, i) -> onRationaleConfirmed(this, dialogInterface, i)).show();
    }
  }

  private final void handleNotificationStatus(Context context) {
    PermissionState permissionState = PermissionState.Companion.getPermissionState(context);
    PermissionState enabledState = PermissionState.ENABLED;
    // ENABLED and DISABLED both open the notification settings instead of a permission request;
    // any state other than these and DENIED does nothing.
    if (permissionState == enabledState || permissionState == PermissionState.DISABLED) {
      context.startActivity(DialIntents.Companion.notificationSettingsIntent(context));
    } else if (permissionState == PermissionState.DENIED) {
      // DENIED below API 33 throws IllegalStateException, because the runtime permission cannot be
      // requested there.
      if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
        throw new IllegalStateException("API level < 33".toString());
      }
      showRationale(context);
    }
  }

  private static final void onButtonClick$lambda$2(NotificationPermissionHandler notificationPermissionHandler, View view) {
    Intrinsics.checkNotNullParameter(notificationPermissionHandler, "this$0");
    Intrinsics.checkNotNullParameter(view, "clickedView");
    Context context = view.getContext();
    Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
    notificationPermissionHandler.handleNotificationStatus(context);
  }

  /**
   * Inflates the row and attaches it to parent, sets the fixed subtitle, and routes clicks on the
   * content layout to handleNotificationStatus with the clicked view's context.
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
    inflate.subtitleText.setText(ResourceIdGroupD.notificationItemSubtitle);
    TwoTextItemBinding twoTextItemBinding = this.binding;
    if (twoTextItemBinding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      twoTextItemBinding = null;
    }
    twoTextItemBinding.contentLayout.setOnClickListener(view -> onButtonClick$lambda$2(this, view));
  }

  /**
   * ENABLED gets a different title below API 33, where notifications are not a runtime permission.
   * DISABLED and DENIED have one title each, and any other state throws
   * NoWhenBranchMatchedException.
   */
  @Override
  public void refresh() {
    int i;
    PermissionState.Companion companion = PermissionState.Companion;
    TwoTextItemBinding twoTextItemBinding = this.binding;
    TwoTextItemBinding titleBinding = null;
    if (twoTextItemBinding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      twoTextItemBinding = null;
    }
    // The context comes from the bound row's root view, so bind must have run before refresh.
    Context context = twoTextItemBinding.getRoot().getContext();
    Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
    PermissionState permissionState = companion.getPermissionState(context);
    PermissionState enabledState = PermissionState.ENABLED;
    if (permissionState == enabledState) {
      i = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? ResourceIdGroupD.notificationStatusEnabled : ResourceIdGroupD.notificationStatusEnabledLegacy;
    } else if (permissionState == PermissionState.DISABLED) {
      i = ResourceIdGroupD.notificationStatusDisabled;
    } else if (permissionState == PermissionState.DENIED) {
      i = ResourceIdGroupD.notificationStatusDenied;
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
