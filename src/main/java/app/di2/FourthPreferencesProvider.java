package app.di2;

import android.app.Application;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Only the static form exists. It yields the station selection preferences, not a store named
 * "fourth".
 */
public final class FourthPreferencesProvider implements Factory<SharedPreferences> {

    public static SharedPreferences provideFourthPreferences(SharedPreferencesModule instance,
                                                             Application application) {
        return Preconditions.checkNotNullFromProvides(instance.provideStationSelectionPreferences(application));
    }
}
