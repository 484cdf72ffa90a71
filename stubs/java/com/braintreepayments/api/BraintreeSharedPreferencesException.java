// Stand-in for Braintree's BraintreeSharedPreferencesException (payment provider, not available here).
package com.braintreepayments.api;

public class BraintreeSharedPreferencesException extends RuntimeException {
    public BraintreeSharedPreferencesException(String message) {
        super(message);
    }
}
