/*
 * Immutable holder for five strings: customer id, token, email, name and a callback URL. The
 * constructor rejects null for the first four. callbackUrl has no null check, and equals, hashCode
 * and toString all accept it being null. The class has no JSON annotations, so it carries no key
 * mapping of its own.
 */
package eu.syrelio.api.model.signup;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

public final class AmazonCallback {
    private final String customerId;
    private final String token;
    private final String email;
    private final String name;
    /**
     * Unlike the other four fields, this one has no null guard in the constructor.
     */
    private final @NotNull String callbackUrl;

    public AmazonCallback(String customerId, String token, String email, String name, @NotNull String callbackUrl) {
        Intrinsics.checkNotNullParameter(customerId, "customerId");
        Intrinsics.checkNotNullParameter(token, "token");
        Intrinsics.checkNotNullParameter(email, "email");
        Intrinsics.checkNotNullParameter(name, "name");
        this.customerId = customerId;
        this.token = token;
        this.email = email;
        this.name = name;
        this.callbackUrl = callbackUrl;
    }

    public final @NotNull String getCallbackUrl() {
        return this.callbackUrl;
    }

    public final String getCustomerId() {
        return this.customerId;
    }

    public final String getEmail() {
        return this.email;
    }

    public final String getName() {
        return this.name;
    }

    public final String getToken() {
        return this.token;
    }

    @Override
    public boolean equals(@NotNull Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof AmazonCallback)) {
            return false;
        }

        AmazonCallback amazonCallback = (AmazonCallback) other;
        // Fields are compared in declaration order, and the first mismatch returns false.
        // Intrinsics.areEqual treats two nulls as equal, which only matters for callbackUrl.
        if (!Intrinsics.areEqual(this.customerId, amazonCallback.customerId)) {
            return false;
        }

        if (!Intrinsics.areEqual(this.token, amazonCallback.token)) {
            return false;
        }

        if (!Intrinsics.areEqual(this.email, amazonCallback.email)) {
            return false;
        }

        if (!Intrinsics.areEqual(this.name, amazonCallback.name)) {
            return false;
        }

        if (!Intrinsics.areEqual(this.callbackUrl, amazonCallback.callbackUrl)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Folds the four checked fields with multiplier 31, then adds callbackUrl's hash, with 0
        // for null. For example, hashes 1, 2, 3 and 4 with a null URL give
        // ((((1*31+2)*31+3)*31+4)*31)+0 = 986110.
        int result = ((((((this.customerId.hashCode() * 31) + this.token.hashCode()) * 31)
                + this.email.hashCode()) * 31) + this.name.hashCode()) * 31;
        String str = this.callbackUrl;
        return result + ((str == null) ? 0 : str.hashCode());
    }

    @Override
    public String toString() {
        return "AmazonCallback(customerId=" + this.customerId + ", token=" + this.token + ", email=" + this.email + ", name=" + this.name + ", callbackUrl=" + this.callbackUrl + ")";
    }
}
