// Stand-in for Braintree's CardNonce (payment provider, not available here).
package com.braintreepayments.api;

public class CardNonce extends PaymentMethodNonce {
    private final ThreeDSecureInfo threeDSecureInfo;

    public CardNonce(String string, ThreeDSecureInfo threeDSecureInfo) {
        super(string);
        this.threeDSecureInfo = threeDSecureInfo;
    }

    public ThreeDSecureInfo getThreeDSecureInfo() {
        return threeDSecureInfo;
    }
}
