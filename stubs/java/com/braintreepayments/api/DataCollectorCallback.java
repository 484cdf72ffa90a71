// Stand-in for Braintree's DataCollectorCallback (payment provider, not available here).
package com.braintreepayments.api;

public interface DataCollectorCallback {
    void onResult(String deviceData, Exception error);
}
