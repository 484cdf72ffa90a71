/*
 * Moves the fragment to its default location when invoked, taking no input.
 */
package eu.syrelio.features.maps.order

internal class LoadDefaultStartLocation(
    private val receiver: OrderFragment
) : () -> Unit {
    override fun invoke() {
        receiver.moveToDefaultLocation()
    }
}
