// Stand-in for Braintree's ThreeDSecureInfo (payment provider, not available here).
package com.braintreepayments.api;

public class ThreeDSecureInfo {
    private final boolean liabilityShifted;

    public ThreeDSecureInfo(boolean liabilityShifted) {
        this.liabilityShifted = liabilityShifted;
    }

    public boolean isLiabilityShifted() {
        return liabilityShifted;
    }
}
