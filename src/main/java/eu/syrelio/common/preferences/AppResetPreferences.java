package eu.syrelio.common.preferences;

import android.content.Context;

import at.norvatix.utilities.A3BasePreferenceManager;

public class AppResetPreferences extends A3BasePreferenceManager {

    public static final String PREFS_ACTIVITY_TIMESTAMP = "prefs_activity_timestamp";

    private Context mContext;

    public AppResetPreferences(Context pContext) {
        mContext = pContext;
    }

    /**
     * Saves current timestamp to preferences
     */
    public void saveCurrentTimestamp(){
        saveLong(mContext, PREFS_ACTIVITY_TIMESTAMP, System.currentTimeMillis());
    }

    /**
     * Checks if app should be restarted
     * @return true if application should be restarted
     */
    public boolean shouldAppBeRestarted() {
        // The minimum-size checks that follow also apply to an empty string and to the value 0.
        long lastTimestamp = readLong(mContext, PREFS_ACTIVITY_TIMESTAMP);
        long timestampDiff = System.currentTimeMillis() - lastTimestamp;
        // Thirty minutes, or 1,800,000 ms. If no timestamp has been saved, the difference is large
        // enough that a restart is reported.
        return timestampDiff > 1000 * 60 * 30;
    }
}
