package eu.syrelio.features.maps.active

/**
 * * A lambda that is called with [Int].
 * *
 */
internal object IsThreeCheck : (Int) -> Boolean {

    /**
     * True only for exactly 3.
     */
    override fun invoke(integer: Int) = integer == 3

}
