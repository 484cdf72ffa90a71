/*
 * Tells whether any activity can handle an Intent by asking the PackageManager to resolve it.
 */
package eu.syrelio.common;

import android.content.Intent;
import android.content.pm.PackageManager;

public final class IntentResolver {
    public static final boolean canResolve(Intent intent, PackageManager packageManager) {
        return intent.resolveActivity(packageManager) != null;
    }
}
