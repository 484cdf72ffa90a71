/*
 * Forwards each destination, together with the fragment, to OrderFragment.dispatchStepEvent.
 */
package eu.syrelio.features.maps.order

internal class StepPoppedHandler(
    private val receiver: OrderFragment
) : (Destination) -> Unit {
    override fun invoke(it: Destination) {
        OrderFragment.dispatchStepEvent(receiver, it);
    }
}
