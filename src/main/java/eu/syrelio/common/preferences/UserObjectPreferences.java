/*
 * Caches a UserData object as a Gson JSON string in preferences, together with the time it was
 * last saved, so callers can tell when the cached data is older than five minutes.
 */
package eu.syrelio.common.preferences;

import android.content.Context;
import androidx.annotation.Nullable;
import android.text.TextUtils;

import at.norvatix.utilities.A3BasePreferenceManager;

import com.google.gson.Gson;

import eu.syrelio.api.model.signup.UserData;

public class UserObjectPreferences extends A3BasePreferenceManager {

    private static final String PREFS_LAST_LOADING_TIMESTAMP = "prefs_last_loading";
    private static final String PREFS_USER_OBJECT = "prefs_user_object";

    /**
     * Five minutes in milliseconds: 1000 * 60 * 5 = 300000.
     */
    private static final long USER_DATA_EXPIRATION_DURATION = 1000 * 60 * 5;

    private Context mContext;

    private final Gson mGson;

    public UserObjectPreferences(Context pContext) {
        this.mContext = pContext;
        mGson = new Gson();
    }

    public void setLastLoadingTimestamp() {
        saveLong(mContext, PREFS_LAST_LOADING_TIMESTAMP, System.currentTimeMillis());
    }

    public long readLastLoadingTimestamp() {
        return readLong(mContext, PREFS_LAST_LOADING_TIMESTAMP);
    }

    public boolean isUserDataExpired() {
        long lastLoadingTimestamp = readLastLoadingTimestamp();
        long timestampDiff = System.currentTimeMillis() - lastLoadingTimestamp;
        return timestampDiff > USER_DATA_EXPIRATION_DURATION;
    }

    public void persistUserObject(@Nullable UserData userData) {
        // The timestamp is written before the data, so persisting null still restarts the expiry
        // window.
        setLastLoadingTimestamp();
        // Gson turns a null object into the text null, which reads back as null.
        String json = mGson.toJson(userData);
        saveString(mContext, PREFS_USER_OBJECT, json);
    }

    @Nullable
    public UserData readPersistedUserObject() {
        String json = readString(mContext, PREFS_USER_OBJECT, null);
        // A missing or empty entry returns null without calling Gson.
        if (!TextUtils.isEmpty(json)) {
            return mGson.fromJson(json, UserData.class);
        } else {
            return null;
        }
    }
}
