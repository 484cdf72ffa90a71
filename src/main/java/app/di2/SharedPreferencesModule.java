/*
 * Opens the default preference file and three named ones, all in private mode so only this app can
 * read them; each name maps to one file.
 */
package app.di2;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The app-wide preference files.
 */
public final class SharedPreferencesModule {

    public SharedPreferences provideDefaultPreferences(Application application) {
        // PreferenceManager names the default file after the package, so all default-preference
        // readers in the app share it.
        return PreferenceManager.getDefaultSharedPreferences(application);
    }

    public SharedPreferences provideNotificationsPreferences(Application application) {
        return application.getSharedPreferences("notifications", Context.MODE_PRIVATE);
    }

    public SharedPreferences provideReferralsPreferences(Application application) {
        return application.getSharedPreferences("referrals", Context.MODE_PRIVATE);
    }

    public SharedPreferences provideStationSelectionPreferences(Application application) {
        return application.getSharedPreferences("station_selection", Context.MODE_PRIVATE);
    }
}
