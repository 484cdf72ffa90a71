/*
 * Accepts an Int that is zero or positive; for example, -1 is rejected.
 */
package eu.syrelio.features.maps.order.product

internal object NonNegativeFilter : (Int) -> Boolean {
    override fun invoke(it: Int) = it >= 0
}
