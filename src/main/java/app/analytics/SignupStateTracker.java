/*
 * Summarises which signup steps a UserData shows as complete in a single string key, with no state
 * kept between calls.
 */
package app.analytics;

import eu.syrelio.api.model.signup.UserData;
import eu.syrelio.api.model.user.UserPhoneNumber;

import kotlin.collections.CollectionsKt;

public final class SignupStateTracker {

    public static final SignupStateTracker instance = new SignupStateTracker();

    private SignupStateTracker() {
    }

    // Joins the signup steps the user has completed, separated by "|"
    public static final String buildStatusKey(UserData user) {
        String phoneNumber;
        String[] steps = new String[4];
        // Either name field on its own counts for the basic step; null and empty strings both
        // count as missing.
        steps[0] = !(user.getFirstName() == null || user.getFirstName().length() == 0) || !(user.getLastName() == null || user.getLastName().length() == 0) ? "basic" : null;
        if (user.getUserPhoneNumber() == null) {
            phoneNumber = null;
        } else {
            UserPhoneNumber userPhoneNumber = user.getUserPhoneNumber();
            phoneNumber = userPhoneNumber.getNumber();
        }
        // Verification only matters once a non-empty number exists; a verified flag without a
        // number adds nothing.
        steps[1] = !(phoneNumber == null || phoneNumber.length() == 0) ? user.isPhoneNumberVerified() ? "phoneVerified" : "phone" : null;
        steps[2] = !(user.getEmail() == null || user.getEmail().length() == 0) ? user.isEmailVerified() ? "emailVerified" : "email" : null;
        steps[3] = user.isPasswordAvailable() ? "password" : null;
        // Sorting makes the key independent of step order, so name, verified phone and password
        // give "basic|password|phoneVerified", and no steps give an empty string; limit -1 turns
        // off truncation.
        return CollectionsKt.joinToString(CollectionsKt.sorted(CollectionsKt.listOfNotNull(steps)), "|", "", "", -1, "...", null);
    }
}
