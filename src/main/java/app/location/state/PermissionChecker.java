/*
 * Returns whether the app holds a runtime permission in the given context by comparing
 * ContextCompat.checkSelfPermission with PERMISSION_GRANTED, so a denial or any other result
 * yields false.
 */
package app.location.state;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

public final class PermissionChecker {

    public static final boolean hasPermission(Context context, String permission) {
        return checkPermissionGranted(context, permission);
    }

    private static final boolean checkPermissionGranted(Context context, String permission) {
        int perm = ContextCompat.checkSelfPermission(context, permission);

        return perm == PackageManager.PERMISSION_GRANTED;
    }

}
