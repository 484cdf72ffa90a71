/*
 * Decides whether a user may use a selected product by comparing the product's required
 * registration status with the user's data, then reports one of three outcomes to the view.
 * checkConditions stores the raw status in a field. onPhoneNumberVerifyClicked later reads that
 * field to pick which screen to open, so the check must run first. Both the email-verified and the
 * full requirement are treated as a phone-verification requirement. The remaining methods only
 * build an intent and start an activity.
 */
package eu.syrelio.features.main.conditions;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import eu.syrelio.api.model.Product;
import eu.syrelio.api.model.signup.UserBasicData;
import eu.syrelio.api.model.signup.UserData;
import eu.syrelio.features.login.signin.RegisterSignInActivity;
import eu.syrelio.features.profile.confirmphonenumber.ConfirmPhoneNumberActivity;
import eu.syrelio.features.profile.setup.ProfileSetupActivity;

public class ConditionsPresenter implements ConditionsContract.Presenter {

    public static final String INPUT_NEEDED = "EINGABE_ERFORDERLICH";
    public static final String NOTHING = "KEINER";
    public static final String PHONE_VERIFIED = "TELEFON_VERIFIZIERT";
    public static final String EMAIL_VERIFIED = "EMAIL_VERIFIZIERT";
    public static final String FULL = "VOLLSTAENDIG";

    private ConditionsContract.View view;
    /**
     * Raw registration status of the last checked product; it keeps its previous value when
     * checkConditions returns before assigning it.
     */
    private String conditionStatus;

    public ConditionsPresenter(ConditionsContract.View view) {
        this.view = view;
    }

    @Override
    public void checkConditions(UserData userData, Product selectedProduct) {
        // A product without conditions or without a registration status has no requirement, so it
        // passes.
        if (selectedProduct == null || selectedProduct.getConditions() == null || selectedProduct.getConditions().getRegistrationStatus() == null) {
            view.showConditionsPassed();
            return;
        } else {
            conditionStatus = selectedProduct.getConditions().getRegistrationStatus();
        }

        //produktcheck passt oder ganz leer?
        if (TextUtils.isEmpty(conditionStatus) || NOTHING.equals(conditionStatus)) {
            view.showConditionsPassed();
            return;
        }

        // Worked case: status EMAIL_VERIFIZIERT maps to TELEFON_VERIFIZIERT, so a user with an
        // unverified phone gets showPhoneNumberNotVerified with the product's condition text.
        String conditionsText = mapConditionsText(selectedProduct.getConditions().getRegistrationStatus());
        //fehlt nur telephon nummer
        if (INPUT_NEEDED.equals(conditionsText) && userData != null && userData.getUserPhoneNumber() != null && !TextUtils.isEmpty(userData.getUserPhoneNumber().getNumber())) {
            view.showConditionsPassed();
            return;
        }
        //telephone bestätigt
        if (PHONE_VERIFIED.equals(conditionsText) && userData != null && userData.isPhoneNumberVerified()) {
            view.showConditionsPassed();
            return;
        }

        //telephone nicht bestätigt
        if (PHONE_VERIFIED.equals(conditionsText) && userData != null && !userData.isPhoneNumberVerified()) {
            view.showPhoneNumberNotVerified(selectedProduct.getConditions().getText());
            return;
        }

        // Reached for unknown statuses, for INPUT_NEEDED without a phone number, and for phone
        // verification when userData is null; the view gets the mapped status, not the product
        // text.
        view.showConditionsFailed(conditionsText);

    }

    @Override
    public void onPhoneNumberVerifyClicked(Context context) {
        Intent intent;
        // The FULL status leads to profile completion, and every other stored status leads to
        // phone confirmation.
        if (conditionStatus.equals(FULL)) {
            intent = ProfileSetupActivity.newIntentForPhoneNumberCompletionFull(context);
        }else {
            intent = ConfirmPhoneNumberActivity.newIntent(context);
        }
        context.startActivity(intent);
    }

    private String mapConditionsText(String registrationStatus) {
        //wenn nur nmail benötigt ist, ändere den Text auf telephone
        if (EMAIL_VERIFIED.equals(registrationStatus) || FULL.equals(registrationStatus)) {
            return PHONE_VERIFIED;
        }
        return registrationStatus;
    }

    @Override
    public void openConditionsPage(Context context, UserData userData, String condition) {
        UserBasicData userBasicData = new UserBasicData();
        userBasicData.setEmail(userData.getEmail());
        userBasicData.setFirstName(userData.getFirstName());
        userBasicData.setLastName(userData.getLastName());
        userBasicData.setCondition(condition);
        Intent intent = RegisterSignInActivity.newIntentForRegister(context, userBasicData);
        context.startActivity(intent);
    }

}
