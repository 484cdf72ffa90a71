// Stand-in for Braintree's ThreeDSecureRequest (payment provider, not available here).
package com.braintreepayments.api;

/**
 * This stub only stores what it is given and has no getters; Braintree's request reads these
 * values back when verification runs.
 */
public class ThreeDSecureRequest {
    private String amount;
    private String versionRequested;
    private String email;
    private String mobilePhoneNumber;
    private ThreeDSecurePostalAddress billingAddress;
    private String nonce;
    private Boolean cardAddChallengeRequested;
    private boolean challengeRequested;
    private boolean exemptionRequested;

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setVersionRequested(String versionRequested) {
        this.versionRequested = versionRequested;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setMobilePhoneNumber(String mobilePhoneNumber) {
        this.mobilePhoneNumber = mobilePhoneNumber;
    }

    public void setBillingAddress(ThreeDSecurePostalAddress billingAddress) {
        this.billingAddress = billingAddress;
    }

    public void setNonce(String nonce) {
        this.nonce = nonce;
    }

    public void setCardAddChallengeRequested(Boolean cardAddChallengeRequested) {
        this.cardAddChallengeRequested = cardAddChallengeRequested;
    }

    public void setChallengeRequested(boolean challengeRequested) {
        this.challengeRequested = challengeRequested;
    }

    public void setExemptionRequested(boolean exemptionRequested) {
        this.exemptionRequested = exemptionRequested;
    }
}
