/*
 * Decides whether a user still has to confirm a phone number and, if so, opens the SMS code screen
 * for that number.
 */
package eu.syrelio.features.main;

import android.content.Context;
import android.content.Intent;

import eu.syrelio.api.model.signup.UserData;
import eu.syrelio.common.brandingconfig.BrandingData;
import eu.syrelio.common.preferences.RegisterPreferences;
import eu.syrelio.features.login.smscode.SmsCodeActivity;

public class SmsCodeWorkaround {

    /**
     * Returns true only after it has started the SMS code screen. Any listed condition ends the
     * check with no side effects: verification is off, the user is missing or anonymous, the
     * number is verified or absent, or the workaround was skipped.
     */
    public boolean checkRegistrationWorkaround(final Context context, final RegisterPreferences registerPreferences, final BrandingData brandingData, final UserData userData) {
        if (!brandingData.getVerifyMobileNumber() || userData == null ||
                userData.isPhoneNumberVerified() || userData.isAnonymusUser() ||
                registerPreferences == null || registerPreferences.hasSmsCodeWorkaroundSkipped() ||
                userData.getUserPhoneNumber() == null) {
            return false;
        }
        final Intent intent = SmsCodeActivity.newIntentFromProfile(context, userData.getUserPhoneNumber().fetchFullNumber());
        context.startActivity(intent);
        return true;
    }

}
