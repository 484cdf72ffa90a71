/*
 * Static form of an extension function: the launcher is the receiver, hence "<this>" in the null
 * check, and is paired with one permission into a PermissionLauncher.
 */
package app.permissions;

import androidx.activity.result.ActivityResultLauncher;

import kotlin.jvm.internal.Intrinsics;

public final class PermissionLauncherKt {
    public static final PermissionLauncher toPermissionLauncher(ActivityResultLauncher<String> launcher, String permission) {
        Intrinsics.checkNotNullParameter(launcher, "<this>");
        Intrinsics.checkNotNullParameter(permission, "permission");
        return new PermissionLauncher(launcher, permission);
    }
}
