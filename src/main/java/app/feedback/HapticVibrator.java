/*
 * Plays a short vibration "tick" only when the system haptic-feedback setting is on and the app
 * holds the vibrate permission. start() looks up the vibrator service, reads the current setting
 * and registers an observer that re-reads it on each change; stop() drops the vibrator and
 * unregisters that observer. vibrateTick() therefore does nothing before start() or after stop(),
 * and it limits itself to one 50 ms pulse per 125 ms window.
 */
package app.feedback;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.SystemClock;
import android.os.Vibrator;
import android.provider.Settings;

public class HapticVibrator {
    private final Context context;
    private final ContentObserver settingsObserver;
    private Vibrator vibrator;
    private boolean hapticEnabled;
    /**
     * Uptime of the last pulse that actually fired; it starts at 0, so the first tick fires once
     * uptime is at least 125 ms.
     */
    private long lastVibrateMillis;

    public HapticVibrator(Context context) {
        this.context = context;
        // The observer is built with a null handler and only refreshes hapticEnabled; it is
        // registered and unregistered by start() and stop().
        this.settingsObserver = new ContentObserver(null) {
            @Override
            public void onChange(boolean selfChange) {
                hapticEnabled = isHapticEnabled(HapticVibrator.this.context);
            }
        };
    }

    private static boolean isHapticEnabled(Context context) {
        // A missing setting reads as 0, so only a stored value of exactly 1 counts as enabled.
        return Settings.System.getInt(context.getContentResolver(), Settings.System.HAPTIC_FEEDBACK_ENABLED, 0) == 1;
    }

    private boolean hasVibratePermission(Context context) {
        PackageManager packageManager = context.getPackageManager();
        String packageName = context.getPackageName();
        // Without it vibrator stays null and vibrateTick does nothing.
        return packageManager.checkPermission(Manifest.permission.VIBRATE, packageName) == PackageManager.PERMISSION_GRANTED;
    }

    public void start() {
        if (hasVibratePermission(context)) {
            vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        }
        // Read once here because the observer reports only later changes, not the current value.
        hapticEnabled = isHapticEnabled(context);
        Uri hapticUri = Settings.System.getUriFor(Settings.System.HAPTIC_FEEDBACK_ENABLED);
        context.getContentResolver().registerContentObserver(hapticUri, false, settingsObserver);
    }

    public void stop() {
        // Clearing the vibrator makes vibrateTick a no-op until start() runs again.
        vibrator = null;
        context.getContentResolver().unregisterContentObserver(settingsObserver);
    }

    public void vibrateTick() {
        if (vibrator != null && hapticEnabled) {
            // Uptime is unaffected by wall-clock changes; with a pulse at 1000, a tick at 1100 is
            // skipped (100 < 125) and one at 1130 fires.
            long currentTimeMillis = SystemClock.uptimeMillis();
            // At most one vibration every 125 ms
            if (currentTimeMillis - lastVibrateMillis >= 125) {
                vibrator.vibrate(50);
                // Updated only when a pulse fires, so skipped ticks do not push the next allowed
                // pulse further out.
                lastVibrateMillis = currentTimeMillis;
            }
        }
    }
}
