/*
 * Declares the view and presenter of the verification-code screen, plus the strings the presenter
 * writes into request payloads. The REASON_ values fill the reason field, and the TYPE_ values
 * fill the type field of requests and submits.
 */
package eu.syrelio.features.login.smscode;

import eu.syrelio.api.model.BackendError;

public interface VerificationCodeContract {

    String REASON_VERIFY_EMAIL = "EMAIL_VERIFIZIERUNG";

    String REASON_VERIFY_PHONE = "TELEFONNUMMER_VERIFIZIERUNG";

    String TYPE_SMS = "SMS";

    String TYPE_EMAIL = "EMAIL";

    /**
     * This type is only used when submitting a code (submitPasswordCode). None of the request
     * methods sends it.
     */
    String TYPE_PASSWORD = "PASSWORT";

    String TYPE_PHONE = "TELEFONNUMMER";

    interface View {

        void showBackendError(BackendError backendError);

        void showConnectionError();

        void showCodeCorrect();

        void showCodeIncorrect();

        /**
         * Receives tokens that the SMS handler retrieves, pushed from listenForTokens.
         */
        void fillToken(String token);
    }

    interface Presenter {

        void requestEmailCodeForEmailValidation();

        void requestEmailCodeForPhoneValidation();

        void requestSmsCodeForEmailValidation();

        void requestSmsCodeForPhoneValidation();

        void submitEmailCode(String emailCode);

        void submitSmsCode(String smsCode);

        void submitPasswordCode(String passwordCode);

        void listenForTokens();

        void stopListening();
    }
}
