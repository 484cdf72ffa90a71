/*
 * Supplies the SharedPreferences that SharedPreferencesModule.provideStationSelectionPreferences
 * returns for the Application. Each get() resolves the Application through its Provider and
 * delegates to the static provideFourthPreferences, which throws NullPointerException if the
 * module returns null. It has the same shape as the First, Second and Third preference factories,
 * and only the module method it calls differs.
 */
package app.di2;

import android.app.Application;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class FourthPreferencesProvider implements Factory<SharedPreferences> {
    private final SharedPreferencesModule module;
    private final Provider<Application> applicationProvider;

    public FourthPreferencesProvider(SharedPreferencesModule module,
                                     Provider<Application> applicationProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public SharedPreferences get() {
        return provideFourthPreferences(module, applicationProvider.get());
    }

    public static FourthPreferencesProvider create(SharedPreferencesModule module,
                                                   Provider<Application> applicationProvider) {
        return new FourthPreferencesProvider(module, applicationProvider);
    }

    /**
     * Which preferences come back is decided by provideStationSelectionPreferences, not by the
     * ordinal in the name.
     */
    public static SharedPreferences provideFourthPreferences(SharedPreferencesModule instance,
                                                             Application application) {
        return Preconditions.checkNotNullFromProvides(instance.provideStationSelectionPreferences(application));
    }
}
