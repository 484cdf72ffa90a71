/*
 * Immutable request body of three required strings, which AmazonLoginRequestJsonAdapter serializes
 * under the keys "customer_id", "token" and "email". The constructor and copy both reject null for
 * every field, so each instance has all three values. Equality and hashing use all three fields in
 * declaration order.
 */
package eu.syrelio.api.model.signup;

import org.jetbrains.annotations.NotNull;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class AmazonLoginRequest {
    private final String customerId;
    private final String token;
    private final String email;

    public AmazonLoginRequest(@Json(name = "customer_id") String customerId, @Json(name = "token") String token, @Json(name = "email") String email) {
        Intrinsics.checkNotNullParameter(customerId, "customerId");
        Intrinsics.checkNotNullParameter(token, "token");
        Intrinsics.checkNotNullParameter(email, "email");
        this.customerId = customerId;
        this.token = token;
        this.email = email;
    }

    public final String getCustomerId() {
        return this.customerId;
    }

    public final String getEmail() {
        return this.email;
    }

    public final String getToken() {
        return this.token;
    }

    /**
     * Every argument must be given; nothing is taken from this instance.
     */
    public final AmazonLoginRequest copy(@Json(name = "customer_id") String customerId, @Json(name = "token") String token, @Json(name = "email") String email) {
        Intrinsics.checkNotNullParameter(customerId, "customerId");
        Intrinsics.checkNotNullParameter(token, "token");
        Intrinsics.checkNotNullParameter(email, "email");
        return new AmazonLoginRequest(customerId, token, email);
    }

    @Override
    public boolean equals(@NotNull Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof AmazonLoginRequest)) {
            return false;
        }

        AmazonLoginRequest amazonLoginRequest = (AmazonLoginRequest) other;
        // Fields are compared in declaration order, and the first mismatch returns false.
        if (!Intrinsics.areEqual(this.customerId, amazonLoginRequest.customerId)) {
            return false;
        }

        if (!Intrinsics.areEqual(this.token, amazonLoginRequest.token)) {
            return false;
        }

        if (!Intrinsics.areEqual(this.email, amazonLoginRequest.email)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // For example, field hashes 1, 2 and 3 give (1*31+2)*31+3 = 1026; overflow wraps silently.
        return (((this.customerId.hashCode() * 31) + this.token.hashCode()) * 31) + this.email.hashCode();
    }

    @Override
    public String toString() {
        return "AmazonLoginRequest(customerId=" + this.customerId + ", token=" + this.token + ", email=" + this.email + ")";
    }
}
