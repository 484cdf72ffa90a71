// Stand-in for Braintree's UserCanceledException (payment provider, not available here).
package com.braintreepayments.api;

public class UserCanceledException extends Exception {
    public UserCanceledException(String message) {
        super(message);
    }
}
