/*
 * Null-checked negations of two BlockedState queries, compiled as Kotlin extension functions (the
 * "<this>" parameter is the receiver). isNotOlderThanDay passes the given instant straight to
 * isOlderThanDay as the reference time.
 */
package app.orderdialog;

import eu.syrelio.data.BlockedState;

import java.time.Instant;

import kotlin.jvm.internal.Intrinsics;

public final class BlockedStateKt {
    public static final boolean hasNoBackendError(BlockedState blockedState) {
        Intrinsics.checkNotNullParameter(blockedState, "<this>");
        return !blockedState.getHasBackendError();
    }

    public static final boolean isNotOlderThanDay(BlockedState blockedState, Instant instant) {
        Intrinsics.checkNotNullParameter(blockedState, "<this>");
        Intrinsics.checkNotNullParameter(instant, "instant");
        return !blockedState.isOlderThanDay(instant);
    }
}
