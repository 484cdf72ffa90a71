/*
 * Answers questions about notification permission. isGranted reports whether notifications are
 * enabled for the app through NotificationManagerCompat. isDenied checks the POST_NOTIFICATIONS
 * runtime permission, which exists only from API 33. The two checks are independent, so both can
 * be false at once.
 */
package eu.syrelio.common;

import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import kotlin.jvm.internal.Intrinsics;
import android.content.pm.PackageManager;

public final class PermissionUtil {
    public static final boolean isGranted(Context context) {
        return isNotificationManagerEnabled(context);
    }

    public static final boolean isDenied(Context context) {
        return isPostNotificationsDenied(context);
    }

    private static final boolean isNotificationManagerEnabled(Context context) {
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
        Intrinsics.checkNotNullExpressionValue(notificationManager, "from(...)");
        return notificationManager.areNotificationsEnabled();
    }

    public static final boolean isNotificationDisabled(PermissionState.Companion companion, Context context) {
        Intrinsics.checkNotNullParameter(companion, "<this>");
        Intrinsics.checkNotNullParameter(context, "context");
        // Returns the inverse of the companion's isPermissionEnabled check for the context.
        return !companion.isPermissionEnabled(context);
    }

    private static final boolean isPostNotificationsDenied(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            // Below API 33 there is no runtime notification permission to deny, so the result is
            // "not denied".
            return false;
        }
        return ContextCompat.checkSelfPermission(context, "android.permission.POST_NOTIFICATIONS") == PackageManager.PERMISSION_DENIED;
    }
}
