/*
 * Models the map pin's state: empty, hidden, or a pin with optional details.
 */
package eu.syrelio.features.maps.order.target

import eu.syrelio.api.model.order.Address

/**
 * Empty and Hidden keep these null defaults.
 */
sealed class PinState(open val duration: Int? = null, open val address: Address? = null) {

    object Empty : PinState()

    data class Pin(
        override val duration: Int? = null,
        override val address: Address? = null,
        val hapticFeedback: Boolean = false
    ) : PinState()

    object Hidden : PinState()
}
