/*
 * Forwards the send-order flag to the fragment's useOrderData.
 */
package eu.syrelio.features.maps.order

internal class SendOrderHandler(
    private val receiver: OrderFragment
) : (Boolean) -> Unit {
    override fun invoke(sendOrder: Boolean) {
        receiver.useOrderData(sendOrder)
    }
}
