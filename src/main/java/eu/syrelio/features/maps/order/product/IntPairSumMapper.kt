/*
 * Sums both ints of a pair; for example, (3, 4) gives 7.
 */
package eu.syrelio.features.maps.order.product

internal object IntPairSumMapper : (Pair<Int, Int>) -> Int {
    override fun invoke(pair: Pair<Int, Int>) = addPair(pair)

    fun addPair(pair: Pair<Int, Int>) = pair.first + pair.second
}
