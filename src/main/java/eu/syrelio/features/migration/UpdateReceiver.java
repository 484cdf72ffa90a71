/*
 * Runs stored data migrations when the app package is replaced by an update. onReceive injects the
 * receiver's fields and then calls migrate. migrate loads the preferences, reads the stored
 * version and walks a range of version numbers. For each number it takes the Migration provider
 * registered under it, runs that migration and stores the number as the new version. A number with
 * no registered migration is reported to Crashlytics as a non-fatal exception, and the walk does
 * not stop.
 */
package eu.syrelio.features.migration;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import app.prefs.AppPreferences;
import migration.Migration;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import kotlin.ranges.IntRange;

import javax.inject.Provider;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class UpdateReceiver extends BroadcastReceiver {
    /**
     * Expected to be filled by AndroidInjection.inject in onReceive; getPreferences throws
     * UninitializedPropertyAccessException if it is read while still null.
     */
    public AppPreferences preferences;

    /**
     * Keyed by version number. A missing key, or a provider that yields null, counts as "no
     * migration" and is reported rather than run.
     */
    public Map<Integer, Provider<Migration>> migrations;

    private final void log(String text) {
        Log.i("UpdateReceiver", text);
    }

    private final void migrate() {
        getPreferences().load();
        int currentVersion = getPreferences().getVersion();

        log("App was updated, current version " + currentVersion + ". Checking migrations...");

        //start with next version
        for (int version : new IntRange(currentVersion + 1, 1)) {
            log("Running migration #" + version + "...");

            Provider<Migration> provider = getMigrations().get(version);
            Migration migration;
            if (provider != null && (migration = provider.get()) != null) {
                migration.run();

            } else {
                FirebaseCrashlytics.getInstance().recordException(new IllegalStateException("No migration available for version " + version));
            }

            // The version is stored after each step, even when the migration was missing, so a
            // missing migration is reported once and not retried. If run throws, this line is
            // skipped and the stored version stays at the last completed step.
            getPreferences().setVersion(version);
        }

        log("Done.");
    }

    public final Map<Integer, Provider<Migration>> getMigrations() {
        Map<Integer, Provider<Migration>> map = this.migrations;
        if (map != null) {
            return map;
        }
        Intrinsics.throwUninitializedPropertyAccessException("migrations");
        return null;
    }

    public final AppPreferences getPreferences() {
        AppPreferences appPreferences = this.preferences;
        if (appPreferences != null) {
            return appPreferences;
        }
        Intrinsics.throwUninitializedPropertyAccessException("preferences");
        return null;
    }

    @Override // android.content.BroadcastReceiver
    public void onReceive(Context context, Intent intent) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");
        dagger.android.AndroidInjection.inject(this, context);
        String action = intent.getAction();
        if (action != null && action.hashCode() == 1737074039 && action.equals("android.intent.action.MY_PACKAGE_REPLACED")) {
            migrate();
        }
    }
}
