/*
 * Shows the fragment's order confirmation when invoked, taking no input.
 */
package eu.syrelio.features.maps.order

internal class ShowFinalSteps(
    private val receiver: OrderFragment
) : () -> Unit {
    override fun invoke() {
        receiver.showOrderConfirmation()
    }
}
