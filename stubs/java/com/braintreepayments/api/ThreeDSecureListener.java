// Stand-in for Braintree's ThreeDSecureListener (payment provider, not available here).
package com.braintreepayments.api;

public interface ThreeDSecureListener {
    void onThreeDSecureSuccess(ThreeDSecureResult threeDSecureResult);

    void onThreeDSecureFailure(Exception error);
}
