// Stand-in for Firebase Crashlytics: nothing is sent; logs and reported exceptions (with the custom keys) go to the
// device log.
package com.google.firebase.crashlytics;

import android.util.Log;
import java.util.Map;
import java.util.TreeMap;

public class FirebaseCrashlytics {
    private static final String TAG = "Crashlytics";
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();
    private final Map<String, String> keys = new TreeMap<>();

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void log(String message) {
        // The message goes to logcat at once, whereas the SDK keeps messages to attach to the next
        // crash report.
        Log.i(TAG, message);
    }

    public void recordException(Throwable throwable) {
        String context;
        synchronized (keys) { context = keys.toString(); }
        Log.w(TAG, "non-fatal " + context, throwable);
    }

    public void setCustomKey(String key, String value) {
        synchronized (keys) { keys.put(key, value); }
    }

    public void setUserId(String identifier) {
        Log.i(TAG, "user " + identifier);
    }
}
