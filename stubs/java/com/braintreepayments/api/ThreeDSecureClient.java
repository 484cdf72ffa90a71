// Stand-in for Braintree's ThreeDSecureClient (payment provider, not available here): the card
// issuer can't be reached, so every verification fails and no verified nonce is handed out.
package com.braintreepayments.api;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

public class ThreeDSecureClient {
    private ThreeDSecureListener listener;

    public ThreeDSecureClient(BraintreeClient braintreeClient) {
    }

    public void setListener(ThreeDSecureListener listener) {
        this.listener = listener;
    }

    public void performVerification(FragmentActivity activity, ThreeDSecureRequest request, ThreeDSecureResultCallback callback) {
        callback.onResult(null, new Exception("3-D Secure verification is not available"));
    }

    public void continuePerformVerification(FragmentActivity activity, ThreeDSecureRequest request, ThreeDSecureResult result) {
        if (listener != null) {
            listener.onThreeDSecureFailure(new Exception("3-D Secure verification is not available"));
        }
    }

    /**
     * Ignores resultCode and data, always reporting a cancel; Braintree reports a cancel only for
     * a cancelled result.
     */
    public void onActivityResult(int resultCode, Intent data, ThreeDSecureResultCallback callback) {
        callback.onResult(null, new UserCanceledException("3-D Secure verification canceled"));
    }
}
