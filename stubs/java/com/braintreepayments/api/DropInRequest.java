// Stand-in for Braintree Drop-in's DropInRequest (payment provider, not available here).
package com.braintreepayments.api;

public class DropInRequest {
    private boolean vaultManagerEnabled;
    private ThreeDSecureRequest threeDSecureRequest;

    public void setVaultManagerEnabled(boolean vaultManagerEnabled) {
        this.vaultManagerEnabled = vaultManagerEnabled;
    }

    public void setThreeDSecureRequest(ThreeDSecureRequest threeDSecureRequest) {
        this.threeDSecureRequest = threeDSecureRequest;
    }
}
