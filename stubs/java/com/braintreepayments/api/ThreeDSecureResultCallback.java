// Stand-in for Braintree's ThreeDSecureResultCallback (payment provider, not available here).
package com.braintreepayments.api;

public interface ThreeDSecureResultCallback {
    void onResult(ThreeDSecureResult threeDSecureResult, Exception error);
}
