// Stand-in for Braintree's DataCollector (payment provider, not available here): hands out device data with a fresh correlation id.
package com.braintreepayments.api;

import android.content.Context;

import java.util.UUID;

public class DataCollector {
    public DataCollector(BraintreeClient braintreeClient) {
    }

    public void collectDeviceData(Context context, DataCollectorCallback callback) {
        callback.onResult("{\"correlation_id\":\"" + UUID.randomUUID() + "\"}", null);
    }
}
