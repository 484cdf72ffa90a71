/*
 * Wraps one token string: of and getToken convert between the wrapper and the string. The static
 * helpers and Converter act on plain strings and return them unchanged, and those that check their
 * parameter through Intrinsics reject null.
 */
package messaging;

import kotlin.jvm.internal.Intrinsics;

/**
 * The push token last registered with the backend for one user, as kept in its cache.
 */
public final class MessagingToken {

    public static final Converter Companion = new Converter();

    private final String token;

    private MessagingToken(String token) {
        this.token = token;
    }

    public static MessagingToken of(String token) {
        Intrinsics.checkNotNullParameter(token, "token");
        return new MessagingToken(token);
    }

    /**
     * The token as sent to the backend (users/me/cloudMessagingToken).
     */
    public static String forRegistration(String token) {
        Intrinsics.checkNotNullParameter(token, "token");
        return token;
    }

    /**
     * Unlike the other helpers, this one does not reject null.
     */
    public static String toStringImpl(String token) {
        return token;
    }

    /**
     * The comparison is null-safe: two null tokens are equal, while a null and a non-null token
     * are not.
     */
    public static boolean equalsToken(String token, String other) {
        return Intrinsics.areEqual(token, other);
    }

    public final String getToken() {
        return this.token;
    }

    /**
     * Reads a token back from the String stored in the cache file.
     */
    public static final class Converter {
        public final String ofString(String value) {
            Intrinsics.checkNotNullParameter(value, "value");
            return value;
        }
    }
}
