/*
 * Returns true when the region's stored state is unblocked, or when it has no entry and the region
 * code is non-empty.
 */
package eu.syrelio.data

import util.isUnblocked

internal object BlockedStateActiveFilter {
  fun isActive(pair: Pair<String, Map<String, BlockedState>>): Boolean {
    val (regionCode, blockedStates) = pair

    return when (val state = blockedStates[regionCode]) {
      null -> regionCode.isNotEmpty()
      else -> state.isUnblocked()
    }
  }
}
