/*
 * Binds one permission string to a single-string ActivityResultLauncher, so launch() needs no
 * argument and unregister() releases the registration; the one-permission counterpart of
 * MultiPermissionLauncher.
 */
package app.permissions;

import androidx.activity.result.ActivityResultLauncher;

import kotlin.jvm.internal.Intrinsics;

public final class PermissionLauncher {
    private final ActivityResultLauncher<String> launcher;
    private final String permission;

    public PermissionLauncher(ActivityResultLauncher<String> baseLauncher, String permission) {
        Intrinsics.checkNotNullParameter(baseLauncher, "baseLauncher");
        Intrinsics.checkNotNullParameter(permission, "permission");
        this.launcher = baseLauncher;
        this.permission = permission;
    }

    public final void launch() {
        this.launcher.launch(this.permission);
    }

    public final void unregister() {
        this.launcher.unregister();
    }
}
