/*
 * Reports whether a runtime permission is granted for a context, through ContextCompat.
 */
package mapcenter;

import android.content.Context;

import androidx.core.content.ContextCompat;
import android.content.pm.PackageManager;

public final class PermissionsKt {

  /**
   * Returns false for a permission the user has denied as well as for any result other than
   * granted.
   */
  public static final boolean hasPermission(Context context, String permission) {
    return PermissionsKt.checkPermission(context, permission);
  }

  private static boolean checkPermission(Context context, String permission) {
    // Any other result counts as not granted.
    return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
  }
}
