/*
 * Turns lifecycle events into Crashlytics breadcrumb lines of the form "<SimpleClassName>:
 * <message>", for example "MainActivity: resumed"; the public entry points delegate to private
 * writers.
 */
package app.analytics;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

public final class LifecycleLog {
    public static final void logActivity(Activity activity, String message) {
        recordActivity(activity, message);
    }

    private static final void recordActivity(Activity activity, String message) {
        FirebaseCrashlytics.getInstance().log(tagOf(activity) + ": " + message);
    }

    public static final void logFragment(Fragment fragment, String message) {
        recordFragment(fragment, message);
    }

    private static final void recordFragment(Fragment fragment, String message) {
        FirebaseCrashlytics.getInstance().log(tagOf(fragment) + ": " + message);
    }

    /**
     * Uses the runtime class, so subclasses log their own name; an anonymous class yields an empty
     * simple name, and a null object throws.
     */
    private static final String tagOf(Object object) {
        return object.getClass().getSimpleName();
    }
}
