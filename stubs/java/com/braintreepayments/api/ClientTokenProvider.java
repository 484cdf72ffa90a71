// Stand-in for Braintree's ClientTokenProvider (payment provider, not available here).
package com.braintreepayments.api;

public interface ClientTokenProvider {
    void getClientToken(ClientTokenCallback callback);
}
