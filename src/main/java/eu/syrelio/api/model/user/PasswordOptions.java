/*
 * Immutable value holding two nullable flags, named for payment and history password use, that are
 * mapped from the JSON keys "zahlung" and "fahrten". Equality, hashing and the string form all
 * depend on both flags, and null counts as a value of its own. Instances are built through the
 * constructor, either directly or through copy and copyWithDefaults, so a change means building a
 * new object.
 */
package eu.syrelio.api.model.user;

import org.jetbrains.annotations.Nullable;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class PasswordOptions {
    @Nullable
    private final Boolean isPaymentPasswordUsed;
    @Nullable
    private final Boolean isHistoryPasswordUsed;

    public PasswordOptions(@Json(name = "zahlung") @Nullable Boolean isPaymentPasswordUsed, @Json(name = "fahrten") @Nullable Boolean isHistoryPasswordUsed) {
        this.isPaymentPasswordUsed = isPaymentPasswordUsed;
        this.isHistoryPasswordUsed = isHistoryPasswordUsed;
    }

    @Nullable
    public final Boolean component1() {
        return this.isPaymentPasswordUsed;
    }

    @Nullable
    public final Boolean component2() {
        return this.isHistoryPasswordUsed;
    }

    public final PasswordOptions copy(@Json(name = "zahlung") @Nullable Boolean isPaymentPasswordUsed, @Json(name = "fahrten") @Nullable Boolean isHistoryPasswordUsed) {
        return new PasswordOptions(isPaymentPasswordUsed, isHistoryPasswordUsed);
    }

    /**
     * Both flags are compared with null-aware equality, so two instances with null in the same
     * places are equal.
     */
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PasswordOptions)) {
            return false;
        }
        PasswordOptions passwordOptions = (PasswordOptions) other;
        if (!Intrinsics.areEqual(this.isPaymentPasswordUsed, passwordOptions.isPaymentPasswordUsed)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.isHistoryPasswordUsed, passwordOptions.isHistoryPasswordUsed)) {
            return false;
        }
        return true;
    }

    @Nullable
    public final Boolean getIsHistoryPasswordUsed() {
        return this.isHistoryPasswordUsed;
    }

    @Nullable
    public final Boolean getIsPaymentPasswordUsed() {
        return this.isPaymentPasswordUsed;
    }

    /**
     * Combines the flags as payment*31 + history, where null counts as 0; for example, payment
     * true and history null gives 1231*31 + 0 = 38161.
     */
    public int hashCode() {
        Boolean paymentUsed = this.isPaymentPasswordUsed;
        int historyHash = 0;
        int hashCode = (paymentUsed == null ? 0 : paymentUsed.hashCode()) * 31;
        Boolean historyUsed = this.isHistoryPasswordUsed;
        if (historyUsed != null) {
            historyHash = historyUsed.hashCode();
        }
        return hashCode + historyHash;
    }

    public String toString() {
        return "PasswordOptions(isPaymentPasswordUsed=" + this.isPaymentPasswordUsed + ", isHistoryPasswordUsed=" + this.isHistoryPasswordUsed + ')';
    }

    /**
     * Each set bit of mask replaces the matching argument with the value already held by options:
     * bit 1 covers the payment flag and bit 2 the history flag. For example, mask 1 with the
     * arguments (false, true) keeps the payment flag of options and takes true for history, while
     * mask 3 gives a plain copy of options.
     */
    public static PasswordOptions copyWithDefaults(PasswordOptions options, Boolean isPaymentPasswordUsed, Boolean isHistoryPasswordUsed, int mask, Object marker) {
        if ((mask & 1) != 0) {
            isPaymentPasswordUsed = options.isPaymentPasswordUsed;
        }
        if ((mask & 2) != 0) {
            isHistoryPasswordUsed = options.isHistoryPasswordUsed;
        }
        return options.copy(isPaymentPasswordUsed, isHistoryPasswordUsed);
    }
}
