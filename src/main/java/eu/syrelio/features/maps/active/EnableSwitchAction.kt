package eu.syrelio.features.maps.active

/**
 * * A lambda that is called with [Int].
 * *
 */
internal class EnableSwitchAction(private val fragment: ActiveOrderFragment) : (Int) -> Unit {

    override fun invoke(integer: Int) {
        enableSwitch(integer)
    }

    /**
     * Sets the flag to true no matter which integer is received.
     */
    fun enableSwitch(integer: Int) { fragment.appPreferences.tutorialDragActiveOrderShown = true }

}
