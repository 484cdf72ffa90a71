/*
 * Binds a fixed permission array to an ActivityResultLauncher, so callers can request the same set
 * repeatedly with a no-argument launch() and release the registration through unregister().
 */
package app.permissions;

import androidx.activity.result.ActivityResultLauncher;

import kotlin.jvm.internal.Intrinsics;

public final class MultiPermissionLauncher {
    private final ActivityResultLauncher<String[]> launcher;
    private final String[] permissions;

    public MultiPermissionLauncher(ActivityResultLauncher<String[]> baseLauncher, String[] permissions) {
        Intrinsics.checkNotNullParameter(baseLauncher, "baseLauncher");
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        this.launcher = baseLauncher;
        this.permissions = permissions;
    }

    public final void launch() {
        // Passes the array reference stored at construction, so every launch requests the same
        // set.
        this.launcher.launch(this.permissions);
    }

    public final void unregister() {
        this.launcher.unregister();
    }
}
