/*
 * Mutable request body holding a verification type and code, which Moshi serializes under "typ"
 * and "eingabe". Both stay null until set.
 */
package eu.syrelio.api.model.signup;

import com.squareup.moshi.Json;

public class SubmitVerificationData {
    @Json(name = "typ") private String mVerificationType;
    @Json(name = "eingabe") private String mVerificationCode;

    public void setVerificationCode(String verificationCode) {
        mVerificationCode = verificationCode;
    }

    public void setVerificationType(String verificationType) {
        mVerificationType = verificationType;
    }

}
