package mapcenter;

import android.content.Context;

import androidx.core.content.ContextCompat;

public final class PermissionsKt {

  public static final boolean hasPermission(Context context, String permission) {
    return PermissionsKt.checkPermission(context, permission);
  }

  private static boolean checkPermission(Context context, String permission) {
    // Zero here is PackageManager.PERMISSION_GRANTED; any other result counts as not granted.
    return ContextCompat.checkSelfPermission(context, permission) == 0;
  }
}
