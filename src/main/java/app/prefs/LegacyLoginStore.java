/*
 * Reads a single access token from whatever SharedPreferences it is given and returns null when
 * the key is absent. It has no write method.
 */
package app.prefs;

import android.content.SharedPreferences;

/**
 * The login older versions of the app kept in the default preferences (see
 * eu.syrelio.storage.RequestStoragePreferences).
 */
public final class LegacyLoginStore {

    /**
     * TokenStore uses the same key name; which file is read depends only on the preferences passed
     * in.
     */
    private static final String PREFS_APP_TOKEN = "pref_app_token";

    private final SharedPreferences preferences;

    public LegacyLoginStore(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public String getAccessToken() {
        return preferences.getString(PREFS_APP_TOKEN, null);
    }
}
