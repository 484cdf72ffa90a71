/*
 * Extension checks on a BlockedState: whether it is still current at a given instant, and whether
 * it is unblocked because it carries no backend error.
 */
package util

import eu.syrelio.data.BlockedState
import java.time.Instant

/**
 * A state is kept for a day.
 */
fun BlockedState.isNotExpired(now: Instant): Boolean = !isOlderThanDay(now)

fun BlockedState.isUnblocked(): Boolean = !hasBackendError
