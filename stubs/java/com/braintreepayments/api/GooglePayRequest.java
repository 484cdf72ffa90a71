// Stand-in for Braintree's GooglePayRequest (payment provider, not available here).
package com.braintreepayments.api;

import com.google.android.gms.wallet.TransactionInfo;

public class GooglePayRequest {
    private TransactionInfo transactionInfo;
    private boolean billingAddressRequired;

    public void setTransactionInfo(TransactionInfo transactionInfo) {
        this.transactionInfo = transactionInfo;
    }

    public void setBillingAddressRequired(boolean billingAddressRequired) {
        this.billingAddressRequired = billingAddressRequired;
    }
}
