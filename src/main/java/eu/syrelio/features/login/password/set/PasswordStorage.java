/*
 * Stores in preferences when the password was last verified and answers whether that moment is
 * more than ten seconds old, so a caller records the time after a successful check and asks before
 * requiring the password again.
 */
package eu.syrelio.features.login.password.set;

import android.content.Context;

import at.norvatix.utilities.A3BasePreferenceManager;

public class PasswordStorage extends A3BasePreferenceManager {

    private static final long MAX_CHECK_DIFF = 10 * 1000;

    private static final String PREFS_PASSWORD_TIMESTAMP = "prefs_password_timestamp";

    private Context mContext;

    public PasswordStorage(Context context) {
        mContext = context;
    }

    public void setLastSuccessfulPasswordCheck() {
        saveLong(mContext,PREFS_PASSWORD_TIMESTAMP, System.currentTimeMillis());
    }

    public boolean isLastPasswordCheckTimedOut() {
        long lastPasswordCheck = readLong(mContext,PREFS_PASSWORD_TIMESTAMP);
        long diff = System.currentTimeMillis() - lastPasswordCheck;
        // Example: after resetLastPasswordCheck stores 0, diff is the whole current epoch time,
        // far above 10000 ms, so this returns true.
        return diff > MAX_CHECK_DIFF;
    }

    public void resetLastPasswordCheck() {
        saveLong(mContext,PREFS_PASSWORD_TIMESTAMP, 0);
    }
}
