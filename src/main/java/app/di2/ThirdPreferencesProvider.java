/*
 * Supplies the SharedPreferences that SharedPreferencesModule.provideReferralsPreferences returns
 * for the Application. Each get() resolves the Application through its Provider and delegates to
 * the static provideThirdPreferences, which throws NullPointerException if the module returns
 * null. It matches the First, Second and Fourth preference factories, and only the module method
 * it calls differs.
 */
package app.di2;

import android.app.Application;
import android.content.SharedPreferences;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ThirdPreferencesProvider implements Factory<SharedPreferences> {
    private final SharedPreferencesModule module;

    private final Provider<Application> applicationProvider;

    public ThirdPreferencesProvider(SharedPreferencesModule module,
                                    Provider<Application> applicationProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public SharedPreferences get() {
        return provideThirdPreferences(module, applicationProvider.get());
    }

    public static ThirdPreferencesProvider create(SharedPreferencesModule module,
                                                  Provider<Application> applicationProvider) {
        return new ThirdPreferencesProvider(module, applicationProvider);
    }

    /**
     * Which preferences come back is decided by provideReferralsPreferences, not by the ordinal in
     * the name.
     */
    public static SharedPreferences provideThirdPreferences(SharedPreferencesModule instance,
                                                            Application application) {
        return Preconditions.checkNotNullFromProvides(instance.provideReferralsPreferences(application));
    }
}
