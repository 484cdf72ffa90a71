/*
 * Checks passwords by length only: fewer than six characters is invalid and six or more is valid,
 * with no check on content. isValidPassword turns the enum result into a boolean by its ordinal.
 */
package eu.syrelio.common;

import kotlin.NoWhenBranchMatchedException;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.jvm.internal.Intrinsics;

public final class PasswordValidator {
    public static final PasswordValidator INSTANCE = new PasswordValidator();

    private PasswordValidator() {
    }

    public static enum PasswordResult {
        VALID,
        INVALID_LESS_THAN_6_CHARS;

        private static final EnumEntries<PasswordResult> entries = EnumEntriesKt.enumEntries(values());
    }

    public final boolean isValidPassword(String password) {
        Intrinsics.checkNotNullParameter(password, "password");
        PasswordResult checkPassword = checkPassword(password);
        // Ordinal 0 is VALID and 1 is INVALID_LESS_THAN_6_CHARS, so reordering the enum constants
        // would change the answer.
        if (checkPassword.ordinal() == 0) {
            return true;
        }
        if (checkPassword.ordinal() == 1) {
            return false;
        }
        throw new NoWhenBranchMatchedException();
    }

    public final PasswordResult checkPassword(String password) {
        Intrinsics.checkNotNullParameter(password, "password");
        // For example, "abc12" (five characters) gives INVALID_LESS_THAN_6_CHARS, "abc123" gives
        // VALID, and the empty string is invalid.
        return password.length() < 6 ? PasswordResult.INVALID_LESS_THAN_6_CHARS : PasswordResult.VALID;
    }
}
