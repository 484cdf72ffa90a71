/*
 * Supplies the SharedPreferences that SharedPreferencesModule.provideNotificationsPreferences
 * returns for the Application. Each get() resolves the Application through its Provider and
 * delegates to the static provideFirstPreferences, which throws NullPointerException on a null
 * result. Its shape matches the Second, Third and Fourth preference factories, and only the module
 * method differs.
 */
package app.di2;

import android.app.Application;
import android.content.SharedPreferences;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FirstPreferencesProvider implements Factory<SharedPreferences> {
    private final SharedPreferencesModule module;

    private final Provider<Application> applicationProvider;

    public FirstPreferencesProvider(SharedPreferencesModule module,
                                    Provider<Application> applicationProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public SharedPreferences get() {
        return provideFirstPreferences(module, applicationProvider.get());
    }

    public static FirstPreferencesProvider create(SharedPreferencesModule module,
                                                  Provider<Application> applicationProvider) {
        return new FirstPreferencesProvider(module, applicationProvider);
    }

    /**
     * The ordinal in the name does not identify the preferences; the called module method,
     * provideNotificationsPreferences, decides which ones are returned.
     */
    public static SharedPreferences provideFirstPreferences(SharedPreferencesModule instance,
                                                            Application application) {
        return Preconditions.checkNotNullFromProvides(instance.provideNotificationsPreferences(application));
    }
}
