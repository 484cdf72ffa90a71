/*
 * Starts an ActivityResultLauncher whose contract takes no input by launching it with a null
 * input.
 */
package eu.syrelio.common;

import androidx.activity.result.ActivityResultLauncher;

import kotlin.jvm.internal.Intrinsics;

public final class ActivityResultLauncherKt {
    public static final void launchWithoutInput(ActivityResultLauncher launcher) {
        Intrinsics.checkNotNullParameter(launcher, "<this>");
        launcher.launch(null);
    }
}
