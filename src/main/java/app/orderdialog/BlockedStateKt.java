package app.orderdialog;

import eu.syrelio.data.BlockedState;

import j$.time.Instant;

import app.kotlin.Intrinsics;

public final class BlockedStateKt {
    /**
     * Negated forms of BlockedState's own checks, for callers that need a positive predicate.
     */
    public static final boolean hasNoBackendError(BlockedState blockedState) {
        Intrinsics.f(blockedState, "<this>");
        return !blockedState.hasBackendError();
    }

    public static final boolean isNotOlderThanDay(BlockedState blockedState, Instant instant) {
        Intrinsics.f(blockedState, "<this>");
        Intrinsics.f(instant, "instant");
        return !blockedState.isOlderThanDay(instant);
    }
}
