package eu.syrelio.features.maps.active

/**
 * * A lambda that is called with [String].
 * *
 */
internal class SyvaNoForwarder(private val viewModel: ActiveOrderViewModel) : (String?) -> Unit {

    override fun invoke(string: String?) {
        onSyvaNoClicked(string)
    }

    /**
     * The value may be null and is passed on as it is.
     */
    fun onSyvaNoClicked(string: String?) {
        viewModel.postSearchQuery(string)
    }

}
