/*
 * Field setters for UpdateReceiver. One stores the migrations keyed by integer, whose providers
 * build each Migration when asked. The other stores the preferences.
 */
package migration;

import eu.syrelio.features.migration.UpdateReceiver;

import app.prefs.AppPreferences;
import javax.inject.Provider;

import java.util.Map;

public final class UpdateReceiverInjector {

    public static void injectMigrationTasks(
            UpdateReceiver instance, Map<Integer, Provider<Migration>> migrationTasks) {
        // Only the map is stored, so no migration is built here.
        instance.migrations = migrationTasks;
    }

    public static void injectMigrationConfig(UpdateReceiver instance, AppPreferences config) {
        instance.preferences = config;
    }
}
