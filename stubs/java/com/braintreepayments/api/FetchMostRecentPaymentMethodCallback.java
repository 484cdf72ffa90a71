// Stand-in for Braintree Drop-in's FetchMostRecentPaymentMethodCallback (payment provider, not available here).
package com.braintreepayments.api;

public interface FetchMostRecentPaymentMethodCallback {
    void onResult(DropInResult dropInResult, Exception error);
}
