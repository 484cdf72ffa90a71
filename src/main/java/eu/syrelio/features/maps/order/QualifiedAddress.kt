/*
 * The three subclasses add nothing to the shared address, so the location quality lives in the
 * type alone and callers tell them apart with is checks or a when.
 */
package eu.syrelio.features.maps.order

import eu.syrelio.api.model.order.Address
import eu.syrelio.features.maps.LocationPermissionState

/**
 * A resolved start address and how well the location behind it is known: the default location,
 * an accurate fix (within 30 m) or an inaccurate one.
 */
sealed class QualifiedAddress(val address: Address) {

    /** What the map shows for this start: an inexact fix asks for a better one. */
    val screenState: LocationPermissionState
        get() = StateToPanelMapper(this)

    /**
     * screenState is recomputed from the subclass on every read.
     */
    class DefaultAddress(address: Address) : QualifiedAddress(address)

    class ExactAddress(address: Address) : QualifiedAddress(address)

    class InexactAddress(address: Address) : QualifiedAddress(address)
}
