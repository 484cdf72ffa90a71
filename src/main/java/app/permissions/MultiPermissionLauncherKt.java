/*
 * Static form of an extension function: the launcher is the receiver, hence the "<this>" label in
 * its null check. It is paired with the permissions into a MultiPermissionLauncher.
 */
package app.permissions;

import androidx.activity.result.ActivityResultLauncher;

import kotlin.jvm.internal.Intrinsics;

public final class MultiPermissionLauncherKt {
    /**
     * Varargs lets callers list permissions one by one; the resulting array is stored as given.
     */
    public static final MultiPermissionLauncher toMultiPermissionLauncher(ActivityResultLauncher<String[]> launcher, String... permissions) {
        Intrinsics.checkNotNullParameter(launcher, "<this>");
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        return new MultiPermissionLauncher(launcher, permissions);
    }
}
