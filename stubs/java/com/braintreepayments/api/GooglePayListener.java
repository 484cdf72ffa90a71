// Stand-in for Braintree's GooglePayListener (payment provider, not available here).
package com.braintreepayments.api;

public interface GooglePayListener {
    void onGooglePaySuccess(PaymentMethodNonce paymentMethodNonce);

    void onGooglePayFailure(Exception error);
}
