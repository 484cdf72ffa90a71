package app.di2;

import android.app.Application;
import android.content.SharedPreferences;

import im.a_2;
import rf.e_2;
import rf.h_2;

/**
 * Despite its name, this supplies the referrals preferences from SharedPreferencesModule.
 */
public final class ThirdPreferencesProvider implements e_2<SharedPreferences> {
    private final SharedPreferencesModule module;

    private final a_2<Application> applicationProvider;

    public ThirdPreferencesProvider(SharedPreferencesModule module,
                                    a_2<Application> applicationProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public SharedPreferences get() {
        return provideThirdPreferences(module, applicationProvider.get());
    }

    public static ThirdPreferencesProvider create(SharedPreferencesModule module,
                                                  a_2<Application> applicationProvider) {
        return new ThirdPreferencesProvider(module, applicationProvider);
    }

    /**
     * Static entry point. Swapping the module method here would move referral data to another
     * store.
     */
    public static SharedPreferences provideThirdPreferences(SharedPreferencesModule instance,
                                                            Application application) {
        return h_2.f(instance.provideReferralsPreferences(application));
    }
}
