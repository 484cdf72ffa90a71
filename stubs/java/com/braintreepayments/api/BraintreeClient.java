// Stand-in for Braintree's BraintreeClient (payment provider, not available here): only holds its authorization.
package com.braintreepayments.api;

import android.content.Context;

public class BraintreeClient {
    private final Context context;
    private final String authorization;
    private final ClientTokenProvider tokenProvider;

    /**
     * Only the authorization is kept here; this stub sets up no connection to Braintree.
     */
    public BraintreeClient(Context context, String authorization) {
        this.context = context;
        this.authorization = authorization;
        this.tokenProvider = null;
    }

    /**
     * The provider is never asked for a token in this stub, unlike Braintree, which asks it when
     * authorization is needed.
     */
    public BraintreeClient(Context context, ClientTokenProvider tokenProvider) {
        this.context = context;
        this.authorization = null;
        this.tokenProvider = tokenProvider;
    }
}
