/*
 * Decides whether the current user still needs a blocked-state load: true when their region has no
 * entry, or its entry is no longer valid at the current instant.
 */
package eu.syrelio.data

import java.time.Instant
import java.util.Optional
import user.session.di.UserComponent
import app.orderdialog.CallExtensionsKt.userIdOf as regionCodeOf

internal object BlockedStateFilter {

    fun isNotBlocked(
        pair: Pair<Optional<UserComponent>, Map<String, BlockedState>>): Boolean {

        val (optionalUserComponent, blockStateRegions) = pair
        val now = Instant.now()
        val regionCode = regionCodeOf(optionalUserComponent)
        return when (val blockedState = blockStateRegions[regionCode]) {
            // A region with no stored state always counts as needing a load.
            null ->
                true
            else ->
                !blockedState.isValidAt(now)
        }
    }
}
