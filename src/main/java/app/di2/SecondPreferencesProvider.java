package app.di2;

import android.app.Application;
import android.content.SharedPreferences;

import im.a_2;
import rf.e_2;
import rf.h_2;

/**
 * Despite its name, this supplies the default preferences from SharedPreferencesModule.
 */
public final class SecondPreferencesProvider implements e_2<SharedPreferences> {
    private final SharedPreferencesModule module;

    private final a_2<Application> applicationProvider;

    public SecondPreferencesProvider(SharedPreferencesModule module,
                                     a_2<Application> applicationProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public SharedPreferences get() {
        return provideSecondPreferences(module, applicationProvider.get());
    }

    public static SecondPreferencesProvider create(SharedPreferencesModule module,
                                                   a_2<Application> applicationProvider) {
        return new SecondPreferencesProvider(module, applicationProvider);
    }

    /**
     * Static entry point. It must keep calling provideDefaultPreferences so that users share the
     * default store.
     */
    public static SharedPreferences provideSecondPreferences(SharedPreferencesModule instance,
                                                             Application application) {
        return h_2.f(instance.provideDefaultPreferences(application));
    }
}
