// Stand-in for Braintree Drop-in's DropInClient (payment provider, not available here): the
// provider can't be reached, so the drop-in sheet never opens and no payment method is found.
package com.braintreepayments.api;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

public class DropInClient {
    public DropInClient(Context context, String authorization, DropInRequest request) {
    }

    public void launchDropInForResult(FragmentActivity activity, int requestCode) {
    }

    public void fetchMostRecentPaymentMethod(FragmentActivity activity, FetchMostRecentPaymentMethodCallback callback) {
        callback.onResult(null, new Exception("No payment method available"));
    }
}
