/*
 * Passes two ints, in the same order, to ProductDividerDecoration.setSpacing, as a two-argument
 * function value.
 */
package eu.syrelio.features.maps.order.product

internal class DividerExceptionForwarder(private val host: ProductDividerDecoration) : (Int, Int) -> Unit {
    override fun invoke(p1: Int, p2: Int) = forwardDividerExceptions(p1, p2)

    fun forwardDividerExceptions(first: Int, second: Int) = host.setSpacing(first, second)
}
