/*
 * Immutable value holding six nullable strings, each bound through a @Json name to an
 * upper-snake-case key: OPEN_APP, ORDER_CREATED, ORDER_CANCELLED, REGISTER_PAYMENT_ACCOUNT,
 * ADD_PAYMENT_METHOD and PAY_WITH_APP. It sits under the "actions" key of
 * BrandingAdjustAndroidData and is read and written by
 * BrandingAdjustAndroidDataActionsJsonAdapter. equals, hashCode and toString all visit the fields
 * in constructor order.
 */
package eu.syrelio.common.brandingconfig;

import org.jetbrains.annotations.Nullable;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class BrandingAdjustAndroidDataActions {
    /**
     * Fields are declared alphabetically, which differs from the constructor's parameter order.
     * Because all six are Strings, passing arguments in the wrong order still compiles and
     * silently swaps values.
     */
    @Nullable
    private final String addPaymentMethod;
    @Nullable
    private final String openApp;
    @Nullable
    private final String orderCancelled;
    @Nullable
    private final String orderCreated;
    @Nullable
    private final String payWithApp;
    @Nullable
    private final String registerPaymentAccount;

    /**
     * Every argument may be null, and no field is checked or defaulted. The adapter and copy pass
     * values by position, so reordering these parameters also requires matching changes in both.
     */
    public BrandingAdjustAndroidDataActions(@Json(name = "OPEN_APP") @Nullable String openApp, @Json(name = "ORDER_CREATED") @Nullable String orderCreated, @Json(name = "ORDER_CANCELLED") @Nullable String orderCancelled, @Json(name = "REGISTER_PAYMENT_ACCOUNT") @Nullable String registerPaymentAccount, @Json(name = "ADD_PAYMENT_METHOD") @Nullable String addPaymentMethod, @Json(name = "PAY_WITH_APP") @Nullable String payWithApp) {
        this.openApp = openApp;
        this.orderCreated = orderCreated;
        this.orderCancelled = orderCancelled;
        this.registerPaymentAccount = registerPaymentAccount;
        this.addPaymentMethod = addPaymentMethod;
        this.payWithApp = payWithApp;
    }

    @Nullable
    public final String getAddPaymentMethod() {
        return this.addPaymentMethod;
    }

    @Nullable
    public final String getOpenApp() {
        return this.openApp;
    }

    @Nullable
    public final String getOrderCancelled() {
        return this.orderCancelled;
    }

    @Nullable
    public final String getOrderCreated() {
        return this.orderCreated;
    }

    @Nullable
    public final String getPayWithApp() {
        return this.payWithApp;
    }

    @Nullable
    public final String getRegisterPaymentAccount() {
        return this.registerPaymentAccount;
    }

    /**
     * Every field must be supplied; none is defaulted from this instance.
     */
    public final BrandingAdjustAndroidDataActions copy(@Json(name = "OPEN_APP") @Nullable String openApp, @Json(name = "ORDER_CREATED") @Nullable String orderCreated, @Json(name = "ORDER_CANCELLED") @Nullable String orderCancelled, @Json(name = "REGISTER_PAYMENT_ACCOUNT") @Nullable String registerPaymentAccount, @Json(name = "ADD_PAYMENT_METHOD") @Nullable String addPaymentMethod, @Json(name = "PAY_WITH_APP") @Nullable String payWithApp) {
        return new BrandingAdjustAndroidDataActions(openApp, orderCreated, orderCancelled, registerPaymentAccount, addPaymentMethod, payWithApp);
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BrandingAdjustAndroidDataActions)) {
            return false;
        }
        BrandingAdjustAndroidDataActions brandingAdjustAndroidDataActions = (BrandingAdjustAndroidDataActions) other;
        // Fields are compared one at a time in constructor order, and the first mismatch returns
        // false. A null field equals only another null.
        if (!Intrinsics.areEqual(this.openApp, brandingAdjustAndroidDataActions.openApp)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.orderCreated, brandingAdjustAndroidDataActions.orderCreated)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.orderCancelled, brandingAdjustAndroidDataActions.orderCancelled)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.registerPaymentAccount, brandingAdjustAndroidDataActions.registerPaymentAccount)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.addPaymentMethod, brandingAdjustAndroidDataActions.addPaymentMethod)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.payWithApp, brandingAdjustAndroidDataActions.payWithApp)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // A 31-multiplier fold with null counted as 0. The first field ends up multiplied by 31
        // five times: if only openApp is set, with hash h, the result is h*31^5, while only
        // payWithApp set gives just h. Overflow wraps as ordinary int arithmetic.
        int result = (this.openApp == null ? 0 : this.openApp.hashCode()) * 31;
        result = (result + (this.orderCreated == null ? 0 : this.orderCreated.hashCode())) * 31;
        result = (result + (this.orderCancelled == null ? 0 : this.orderCancelled.hashCode())) * 31;
        result = (result + (this.registerPaymentAccount == null ? 0 : this.registerPaymentAccount.hashCode())) * 31;
        result = (result + (this.addPaymentMethod == null ? 0 : this.addPaymentMethod.hashCode())) * 31;
        return result + (this.payWithApp == null ? 0 : this.payWithApp.hashCode());
    }

    @Override
    public String toString() {
        return "BrandingAdjustAndroidDataActions(openApp=" + this.openApp + ", orderCreated=" + this.orderCreated + ", orderCancelled=" + this.orderCancelled + ", registerPaymentAccount=" + this.registerPaymentAccount + ", addPaymentMethod=" + this.addPaymentMethod + ", payWithApp=" + this.payWithApp + ')';
    }
}
