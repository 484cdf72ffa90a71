/*
 * Keeps the server settings as strings in one SharedPreferences file, each under its own key.
 * Every setter writes with apply, so callers never wait for the disk. getHost and getHeadquarter
 * read the same key, so setHost changes both.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;

import eu.syrelio.R;

/**
 * PreferenceStore in shared preferences. Without a stored base URL, the overwritten_base_url
 * resource is used when not empty, else the built-in default.
 */
public final class SharedPreferenceStore implements PreferenceStore {

    private static final String PREFS_BASE_URL = "pref_base_url";
    private static final String PREFS_HEADQUARTER = "pref_headquarter";
    private static final String PREFS_USER_NAME = "pref_user_name";

    private final Context context;
    private final SharedPreferences preferences;

    public SharedPreferenceStore(Context context, SharedPreferences preferences) {
        this.context = context;
        this.preferences = preferences;
    }

    /**
     * The fallback is worked out on every call, even when a URL is stored. Uri.parse does no
     * validation, so whatever string was stored comes back as a Uri.
     */
    @Override
    public Uri getBaseUrl() {
        String defUrl = context.getString(R.string.overwritten_base_url);
        if (TextUtils.isEmpty(defUrl)) {
            defUrl = "https://mb-api.example:443/mbapi/v2.0/";
        }
        return Uri.parse(preferences.getString(PREFS_BASE_URL, defUrl));
    }

    @Override
    public void setBaseUrl(Uri baseUrl) {
        // baseUrl must not be null, since toString is called on it. apply updates the in-memory
        // values at once and writes them to disk in the background.
        preferences.edit().putString(PREFS_BASE_URL, baseUrl.toString()).apply();
    }

    @Override
    public String getHost() {
        return preferences.getString(PREFS_HEADQUARTER, null);
    }

    @Override
    public void setHost(String host) {
        // Passing null removes the key, after which getHost and getHeadquarter return null again.
        preferences.edit().putString(PREFS_HEADQUARTER, host).apply();
    }

    @Override
    public String getUserName() {
        return preferences.getString(PREFS_USER_NAME, null);
    }

    @Override
    public void setUserName(String userName) {
        preferences.edit().putString(PREFS_USER_NAME, userName).apply();
    }

    @Override
    public String getHeadquarter() {
        return getHost();
    }
}
