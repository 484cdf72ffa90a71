package app.di2;

import android.app.Application;
import android.content.SharedPreferences;

import im.a_2;
import rf.e_2;
import rf.h_2;

/**
 * Despite its name, this supplies the notifications preferences from SharedPreferencesModule.
 */
public final class FirstPreferencesProvider implements e_2<SharedPreferences> {
    private final SharedPreferencesModule module;

    private final a_2<Application> applicationProvider;

    public FirstPreferencesProvider(SharedPreferencesModule module,
                                    a_2<Application> applicationProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public SharedPreferences get() {
        return provideFirstPreferences(module, applicationProvider.get());
    }

    public static FirstPreferencesProvider create(SharedPreferencesModule module,
                                                  a_2<Application> applicationProvider) {
        return new FirstPreferencesProvider(module, applicationProvider);
    }

    /**
     * Static entry point. Keep it pointing at provideNotificationsPreferences, or callers get a
     * different preferences store.
     */
    public static SharedPreferences provideFirstPreferences(SharedPreferencesModule instance,
                                                            Application application) {
        return h_2.f(instance.provideNotificationsPreferences(application));
    }
}
