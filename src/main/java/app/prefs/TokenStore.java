/*
 * Reads and writes the app token, and writes the refresh token, in whichever SharedPreferences it
 * is handed. DaggerAppComponent hands each user component that user's own preferences, so tokens
 * of different accounts are kept in separate stores. The refresh token has no getter in this
 * class.
 */
package app.prefs;

import android.content.SharedPreferences;

/**
 * The app token and refresh token of one user, in that user's preferences.
 */
public final class TokenStore {

    private static final String PREFS_APP_TOKEN = "pref_app_token";
    private static final String PREFS_REFRESH_TOKEN = "pref_refresh_token";

    private final SharedPreferences preferences;

    public TokenStore(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public String getToken() {
        return preferences.getString(PREFS_APP_TOKEN, null);
    }

    public void setToken(String token) {
        preferences.edit().putString(PREFS_APP_TOKEN, token).apply();
    }

    public void setRefreshToken(String refreshToken) {
        preferences.edit().putString(PREFS_REFRESH_TOKEN, refreshToken).apply();
    }
}
