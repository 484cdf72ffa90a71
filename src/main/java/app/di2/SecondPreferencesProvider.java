/*
 * Supplies the SharedPreferences that SharedPreferencesModule.provideDefaultPreferences returns
 * for the Application. Each get() resolves the Application through its Provider and delegates to
 * the static provideSecondPreferences, which throws NullPointerException if the module returns
 * null. It mirrors the First, Third and Fourth preference factories, and only the module method it
 * calls differs.
 */
package app.di2;

import android.app.Application;
import android.content.SharedPreferences;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SecondPreferencesProvider implements Factory<SharedPreferences> {
    private final SharedPreferencesModule module;

    private final Provider<Application> applicationProvider;

    public SecondPreferencesProvider(SharedPreferencesModule module,
                                     Provider<Application> applicationProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public SharedPreferences get() {
        return provideSecondPreferences(module, applicationProvider.get());
    }

    public static SecondPreferencesProvider create(SharedPreferencesModule module,
                                                   Provider<Application> applicationProvider) {
        return new SecondPreferencesProvider(module, applicationProvider);
    }

    /**
     * Which preferences come back is decided by provideDefaultPreferences, not by the ordinal in
     * the name.
     */
    public static SharedPreferences provideSecondPreferences(SharedPreferencesModule instance,
                                                             Application application) {
        return Preconditions.checkNotNullFromProvides(instance.provideDefaultPreferences(application));
    }
}
