/*
 * Mutable request body holding a verification type and reason, which Moshi serializes under
 * "versandart" and "versandgrund". Both stay null until their setters run.
 */
package eu.syrelio.api.model.signup;

import com.squareup.moshi.Json;

public class RequestVerificationData {
    @Json(name = "versandart") private String mVerificationType;
    @Json(name = "versandgrund") private String mVerificationReason;

    public void setVerificationReason(String verificationReason) {
        mVerificationReason = verificationReason;
    }

    public void setVerificationType(String verificationType) {
        mVerificationType = verificationType;
    }


}
