/*
 * Static helpers for a channel ID kept as a bare String: creation rejects empty input, and
 * equality, hash and printed form all come straight from that string.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

/* Static helpers behind the ChannelId value class. */
public final class ChannelIdOps {
    /**
     * Passes through any string of length one or more; "" throws IllegalArgumentException, and
     * null is stopped earlier by the parameter check.
     */
    public static String requireNotEmpty(String string) {
        Intrinsics.checkNotNullParameter(string, "string");
        if (string.length() > 0) {
            return string;
        }
        throw new IllegalArgumentException("Channel ID string must not be empty");
    }

    public static final boolean areEqual(String string, String other) {
        return Intrinsics.areEqual(string, other);
    }

    public static int hashCode(String string) {
        return string.hashCode();
    }

    /**
     * For "abc" this yields ChannelId(string=abc).
     */
    public static String toString(String string) {
        return "ChannelId(string=" + string + ')';
    }
}
