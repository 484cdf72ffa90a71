// Stand-in for Braintree's ClientTokenCallback (payment provider, not available here).
package com.braintreepayments.api;

public interface ClientTokenCallback {
    void onSuccess(String clientToken);

    void onFailure(Exception error);
}
