/*
 * Routes ErrorLogger calls to Firebase Crashlytics as custom keys, breadcrumb messages and
 * recorded non-fatal exceptions. The class is a singleton reached through instance, and each call
 * fetches the Crashlytics object again rather than caching it.
 */
package app.analytics;

import com.google.firebase.ktx.Firebase;

import logging.ErrorLogger;

import com.google.firebase.crashlytics.ktx.FirebaseCrashlyticsKt;

public final class CrashLogger implements ErrorLogger {

    public static final CrashLogger instance = new CrashLogger();

    private CrashLogger() {
    }

    @Override
    public void setKey(String key, String value) {
        FirebaseCrashlyticsKt.getCrashlytics(Firebase.INSTANCE).setCustomKey(key, value);
    }

    @Override
    public void log(String message) {
        FirebaseCrashlyticsKt.getCrashlytics(Firebase.INSTANCE).log(message);
    }

    @Override
    public void recordException(Throwable ex) {
        FirebaseCrashlyticsKt.getCrashlytics(Firebase.INSTANCE).recordException(ex);
    }
}
