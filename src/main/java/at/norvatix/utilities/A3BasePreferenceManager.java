/*
 * Reads and writes single typed values in the app's default SharedPreferences, keyed by
 * caller-supplied strings, for subclasses to build on. Each save method stages one value on an
 * editor and commits it with apply(), and each read method returns the stored value or a fallback.
 * Every method first checks the context and, when it is null, logs an error and does nothing or
 * returns a fixed zero, empty or false value.
 */
package at.norvatix.utilities;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import androidx.annotation.NonNull;

import timber.log.Timber;

public class A3BasePreferenceManager {

    private static final String TAG = A3BasePreferenceManager.class.getName();

    private static final String CONTEXT_IS_NULL = "context is null";

    /**
     * apply() updates the in-memory preferences at once and writes to disk in the background, so a
     * read right after this call already sees the new value.
     */
    protected static void saveFloat(@NonNull Context context, String key, float value) {
        if (context == null) {
            Timber.e(CONTEXT_IS_NULL);
            return;
        }
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor edit = prefs.edit();
        edit.putFloat(key, value);
        edit.apply();
    }

    protected static float readFloat(@NonNull Context context, String key) {
        if (context == null) {
            Timber.e(CONTEXT_IS_NULL);
            // A null context yields 0 here, while a missing key yields -1 below, so callers can
            // tell the two cases apart.
            return 0;
        }
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // SharedPreferences throws ClassCastException if the key holds a value of another type,
        // for example an int stored with saveInteger.
        return prefs.getFloat(key, -1);
    }

    protected static void saveString(@NonNull Context context, String key, String value) {
        if (context == null) {
            Timber.e(CONTEXT_IS_NULL);
            return;
        }
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor edit = prefs.edit();
        edit.putString(key, value);
        edit.apply();
    }

    /**
     * Falls back to the empty string when the key is absent.
     */
    protected static String readString(@NonNull Context context, String key) {
        return readString(context, key, "");
    }

    protected static String readString(@NonNull Context context, String key, String defaultValue) {
        if (context == null) {
            Timber.e(CONTEXT_IS_NULL);
            // Returns the empty string even if a different defaultValue was passed, so a null
            // context is not reported through the caller's default.
            return "";
        }
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getString(key, defaultValue);
    }

    protected static boolean readBoolean(@NonNull Context context, String key, boolean defaultValue) {
        if (context == null) {
            Timber.e(CONTEXT_IS_NULL);
            // As with readString, the caller's defaultValue is ignored on a null context and false
            // is returned.
            return false;
        }
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getBoolean(key, defaultValue);
    }

    protected static void saveBoolean(@NonNull Context context, String key, boolean value) {
        if (context == null) {
            Timber.e(CONTEXT_IS_NULL);
            return;
        }
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor edit = prefs.edit();
        edit.putBoolean(key, value);
        edit.apply();
    }

    protected static void saveInteger(@NonNull Context context, String key, int value) {
        if (context == null) {
            Timber.e(CONTEXT_IS_NULL);
            return;
        }
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor edit = prefs.edit();
        edit.putInt(key, value);
        edit.apply();
    }

    protected static int readInteger(@NonNull Context context, String key, int defaultValue) {
        if (context == null) {
            Timber.e(CONTEXT_IS_NULL);
            // Returns 0 rather than defaultValue, so readInteger(null, key, 7) gives 0.
            return 0;
        }
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getInt(key, defaultValue);
    }

    /**
     * A missing key reads as 0, the same value a null context gives, so these two cases look alike
     * to the caller.
     */
    protected static int readInteger(@NonNull Context context, String key) {
        return readInteger(context, key, 0);
    }

    protected static void saveLong(@NonNull Context context, String key, long value) {
        if (context == null) {
            Timber.e(CONTEXT_IS_NULL);
            return;
        }
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor edit = prefs.edit();
        edit.putLong(key, value);
        edit.apply();
    }

    protected static long readLong(@NonNull Context context, String key) {
        if (context == null) {
            Timber.e(CONTEXT_IS_NULL);
            return 0;
        }
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Unlike readFloat, a missing key gives 0 here, the same result as a null context.
        return prefs.getLong(key, 0);
    }
}
