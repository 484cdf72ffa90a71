/*
 * A static check of whether the given context holds a runtime permission. It compares
 * ContextCompat.checkSelfPermission with PERMISSION_GRANTED, and hasPermission simply forwards to
 * the private helper.
 */
package eu.syrelio.features.maps;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

public final class LocationPermissionChecker2 {

  private static boolean isPermissionGranted(Context context, String permission) {
    return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
  }

  public static boolean hasPermission(Context context, String permission) {
    return isPermissionGranted(context, permission);
  }
}
