/*
 * Value type holding one required payment method identifier, bound to the JSON key
 * paymentmethod_id, with value equality, copy and a readable toString.
 */
package eu.syrelio.api.model.order;

import org.jetbrains.annotations.Nullable;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class OptionPaymentValue {
    private String paymentMethodID;

    public OptionPaymentValue(@Json(name = "paymentmethod_id") String paymentMethodID) {
        // A null identifier fails here with a NullPointerException. That guarantee is what lets
        // hashCode call paymentMethodID.hashCode() without a null check.
        Intrinsics.checkNotNullParameter(paymentMethodID, "paymentMethodID");
        this.paymentMethodID = paymentMethodID;
    }

    public final String getPaymentMethodID() {
        return this.paymentMethodID;
    }

    /**
     * copy takes the identifier as a required argument instead of defaulting to the current one,
     * so it behaves exactly like calling the constructor.
     */
    public final OptionPaymentValue copy(@Json(name = "paymentmethod_id") String paymentMethodID) {
        Intrinsics.checkNotNullParameter(paymentMethodID, "paymentMethodID");
        return new OptionPaymentValue(paymentMethodID);
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof OptionPaymentValue)) {
            return false;
        }
        return Intrinsics.areEqual(this.paymentMethodID, ((OptionPaymentValue) other).paymentMethodID);
    }

    @Override
    public int hashCode() {
        return this.paymentMethodID.hashCode();
    }

    @Override
    public String toString() {
        return "OptionPaymentValue(paymentMethodID=" + this.paymentMethodID + ")";
    }
}
