/*
 * Static helpers for a channel-group ID held as a plain String: creation rejects empty input, and
 * equality, hash and text form are all taken from the wrapped string alone.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

/* Static helpers behind the ChannelGroupId value class. */
final class ChannelGroupIdOps {
    /**
     * Returns the string unchanged when it has at least one character; an empty string throws
     * IllegalArgumentException, and null fails the Kotlin parameter check before the length is
     * read.
     */
    public static String requireNotEmpty(String string) {
        Intrinsics.checkNotNullParameter(string, "string");
        if (string.length() > 0) {
            return string;
        }
        throw new IllegalArgumentException("Channel group ID must not be empty");
    }

    public static final boolean areEqual(String string, String other) {
        return Intrinsics.areEqual(string, other);
    }

    public static int hashCode(String string) {
        return string.hashCode();
    }

    public static String toString(String string) {
        return "ChannelGroupId(string=" + string + ')';
    }
}
