package app.di2;

import android.app.Application;
import android.content.SharedPreferences;

import rf.e_2;
import rf.h_2;

/**
 * Only the static form exists. It yields the station selection preferences, not a store named
 * "fourth".
 */
public final class FourthPreferencesProvider implements e_2<SharedPreferences> {

    public static SharedPreferences provideFourthPreferences(SharedPreferencesModule instance,
                                                             Application application) {
        return h_2.f(instance.provideStationSelectionPreferences(application));
    }
}
