/*
 * Implements RequestStorage with the preference helpers inherited from A3BasePreferenceManager,
 * storing each value under its own key through the held Context. Every read passes null as its
 * default, except the base URL read.
 */
package eu.syrelio.storage;

import android.content.Context;
import android.text.TextUtils;

import at.norvatix.utilities.A3BasePreferenceManager;

import eu.syrelio.R;

public class RequestStoragePreferences extends A3BasePreferenceManager implements RequestStorage {

    private static final String PREFS_APP_TOKEN = "pref_app_token";
    private static final String PREFS_MB_ACCOUNT = "pref_account_number";
    private static final String PREFS_BASE_URL = "pref_base_url";
    private static final String PREFS_HEADQUARTER = "pref_headquarter";

    /**
     * Held for the object's lifetime and passed to every saveString and readString call.
     */
    private Context mContext;

    public RequestStoragePreferences(Context context) {
        this.mContext = context;
    }

    @Override
    public void saveAppToken(String appToken) {
        saveString(mContext, PREFS_APP_TOKEN, appToken);
    }

    @Override
    public String getAppToken() {
        return readString(mContext, PREFS_APP_TOKEN, null);
    }

    @Override
    public void saveMbToken(String mbToken) {
        saveString(mContext, PREFS_MB_ACCOUNT, mbToken);
    }

    @Override
    public String getMbToken() {
        return readString(mContext, PREFS_MB_ACCOUNT, null);
    }

    @Override
    public void saveBaseUrl(String baseUrl) {
        saveString(mContext, PREFS_BASE_URL, baseUrl);
    }

    @Override
    public String getBaseUrl() {
        // The default is chosen in two steps: a non-empty overwritten_base_url string resource
        // wins, and otherwise the built-in URL below is used. A value stored through saveBaseUrl
        // is then read with that default.
        String defUrl = mContext.getString(R.string.overwritten_base_url);
        if (TextUtils.isEmpty(defUrl)) {
            defUrl = "https://mb-api.example:443/mbapi/v2.0/";
        }

        return readString(mContext, PREFS_BASE_URL, defUrl);

    }

    @Override
    public void saveHeadQuarter(String headQuarter) {
        saveString(mContext, PREFS_HEADQUARTER, headQuarter);
    }

    @Override
    public String getHeadQuarter() {
        return readString(mContext, PREFS_HEADQUARTER, null);
    }
}
