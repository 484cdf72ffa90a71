/*
 * Dagger factory for UserMigrationTask. get() takes a value from each of the three providers and
 * builds a new task each time it is called. create wraps a set of providers in a factory, and
 * newInstance builds a task straight from values. UserMigrationTask's constructor rejects null
 * arguments, so a provider that yields null makes get fail.
 */
package migration;

import android.content.SharedPreferences;

import com.squareup.moshi.Moshi;
import javax.inject.Provider;
import user.session.di.UserSessionManager;
import dagger.internal.Factory;

public final class UserMigrationTaskFactory implements Factory<UserMigrationTask> {
    private final Provider<UserSessionManager> userManagerProvider;
    private final Provider<SharedPreferences> preferencesProvider;
    private final Provider<Moshi> moshiProvider;

    /**
     * The providers are stored as given and are not read until get is called.
     */
    public UserMigrationTaskFactory(Provider<UserSessionManager> userManagerProvider, Provider<SharedPreferences> preferencesProvider, Provider<Moshi> moshiProvider) {
        this.userManagerProvider = userManagerProvider;
        this.preferencesProvider = preferencesProvider;
        this.moshiProvider = moshiProvider;
    }

    public static UserMigrationTaskFactory create(Provider<UserSessionManager> userManagerProvider,
                                                  Provider<SharedPreferences> preferencesProvider,
                                                  Provider<Moshi> moshiProvider) {
        return new UserMigrationTaskFactory(userManagerProvider, preferencesProvider, moshiProvider);
    }

    public static UserMigrationTask newInstance(UserSessionManager userManager, SharedPreferences preferences, Moshi moshi) {
        return new UserMigrationTask(userManager, preferences, moshi);
    }

    @Override
    public UserMigrationTask get() {
        // Providers are read in constructor order: user manager, preferences, Moshi.
        return newInstance(
                userManagerProvider.get(), preferencesProvider.get(), moshiProvider.get());
    }
}
