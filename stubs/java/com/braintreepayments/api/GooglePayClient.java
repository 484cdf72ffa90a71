// Stand-in for Braintree's GooglePayClient (payment provider, not available here): Google Pay is not
// available, so every payment request fails and no nonce is handed out.
package com.braintreepayments.api;

import androidx.fragment.app.FragmentActivity;

public class GooglePayClient {
    private GooglePayListener listener;

    public GooglePayClient(FragmentActivity activity, BraintreeClient braintreeClient) {
    }

    public void setListener(GooglePayListener listener) {
        this.listener = listener;
    }

    public void requestPayment(FragmentActivity activity, GooglePayRequest request) {
        if (listener != null) {
            listener.onGooglePayFailure(new Exception("Google Pay is not available"));
        }
    }
}
