/*
 * Wraps display insets in a CardEvent with code 30, the same code CombineStates uses.
 */
package eu.syrelio.features.maps.order

import ui.insets.CardEvent
import app.location3.DisplayInsets

internal object PointWrapper : (DisplayInsets) -> CardEvent {

    override fun invoke(insets: DisplayInsets): CardEvent = CardEvent(30, insets)
}
