package eu.syrelio.common.preferences;

import android.content.Context;
import android.text.TextUtils;

import at.norvatix.utilities.A3BasePreferenceManager;

import java.util.UUID;

public class RegisterPreferences extends A3BasePreferenceManager{

    private static final String PREFS_WELCOME_PAGE_SHOWN = "prefs_welcome_page_shown";
    private static final String PREFS_SMS_CODE_WORKAROUND_SKIPPED = "prefs_sms_code_workaround_skipped";
    private static final String PREFS_INSTALLATION_ID = "prefs_installation_id";

    private Context mContext;

    public RegisterPreferences(Context pContext) {
        mContext = pContext;
    }

    /**
     * Reset welcome page shown
     */
    public void resetWelcomePageShown() {
        saveBoolean(mContext, PREFS_WELCOME_PAGE_SHOWN, false);
    }

    /**
     * Set welcome page shown
     */
    public void setWelcomePageShown(){
        saveBoolean(mContext, PREFS_WELCOME_PAGE_SHOWN, true);
    }

    /**
     * Checks if welcome page should be shown
     * @return true if welcome page should be shown. Otherwise false
     */
    public boolean shouldWelcomePageBeShown(){
        // With no stored value the flag reads false, so a fresh install shows the welcome page.
        return !readBoolean(mContext, PREFS_WELCOME_PAGE_SHOWN, false);
    }

    /**
     * Set sms code workaround skipped
     */
    public void setSmsCodeWorkaroundSkipped(){
        saveBoolean(mContext, PREFS_SMS_CODE_WORKAROUND_SKIPPED, true);
    }

    /**
     * Check if sms code workaround is skipped
     * @return true if skipped. Otherwise false.
     */
    public boolean hasSmsCodeWorkaroundSkipped() {
        // Without a stored value this returns false, meaning not skipped.
        return readBoolean(mContext, PREFS_SMS_CODE_WORKAROUND_SKIPPED, false);
    }

    /**
     * Reset sms code workaround skipped
     */
    public void resetSmsCodeWorkaroundSkipped(){
        saveBoolean(mContext, PREFS_SMS_CODE_WORKAROUND_SKIPPED, false);
    }

    /**
     * Generate unique installation id if it does not already exist.
     */
    public void generateInstallationIdIfNotPresent() {
        // A new ID is created only when none is stored or it is empty, so the ID stays the same
        // across launches until the preferences are cleared.
        String installationId = readInstallationID();
        if (TextUtils.isEmpty(installationId)) {
            generateNewInstallationID();
        }
    }

    /**
     * Read installation id
     * @return installation id defined in preferences
     */
    public String readInstallationID() {
        // Returns null until generateInstallationIdIfNotPresent has run.
        return readString(mContext, PREFS_INSTALLATION_ID, null);
    }

    /**
     * Genereate new unique installation ID
     */
    private void generateNewInstallationID() {
        // A random UUID string keeps the ID unique per installation without any server
        // involvement.
        saveString(mContext, PREFS_INSTALLATION_ID, UUID.randomUUID().toString());
    }
}
