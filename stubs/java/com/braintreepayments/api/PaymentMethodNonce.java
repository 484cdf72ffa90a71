// Stand-in for Braintree's PaymentMethodNonce (payment provider, not available here).
package com.braintreepayments.api;

import android.os.Parcel;
import android.os.Parcelable;

public class PaymentMethodNonce implements Parcelable {
    private final String string;

    public PaymentMethodNonce(String string) {
        this.string = string;
    }

    public String getString() {
        return string;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Only the nonce string is parcelled in this stub; Braintree's nonce also keeps whether it
        // is the default method.
        out.writeString(string);
    }

    public static final Creator<PaymentMethodNonce> CREATOR = new Creator<PaymentMethodNonce>() {
        @Override
        public PaymentMethodNonce createFromParcel(Parcel in) {
            return new PaymentMethodNonce(in.readString());
        }

        @Override
        public PaymentMethodNonce[] newArray(int size) {
            return new PaymentMethodNonce[size];
        }
    };
}
