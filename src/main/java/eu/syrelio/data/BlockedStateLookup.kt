/*
 * Turns the region's entry in the map into a Maybe, which is empty when the entry is absent, so
 * switchMapMaybe emits nothing for that change.
 */
package eu.syrelio.data

import io.reactivex.Maybe
import io.reactivex.MaybeSource

internal object BlockedStateLookup {

    fun lookupBlockedState(pair: Pair<String, Map<String, BlockedState>>)
            : MaybeSource<BlockedState> {

        val (regionCode, blockedStates) = pair
        val blockedState = blockedStates[regionCode]
        return if (blockedState != null) Maybe.just(blockedState) else Maybe.empty()
    }
}
