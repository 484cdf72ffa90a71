package eu.syrelio.features.maps.active

import eu.syrelio.forms.FormOption

/**
 * * A lambda that is called with [FormOption].
 * *
 */
internal class FormOptionForwarder(private val viewModel: ActiveOrderViewModel) : (FormOption) -> Unit {

    override fun invoke(formOption: FormOption) {
        onFormOptionClicked(formOption)
    }

    /**
     * Passes the option to the view model unchanged.
     */
    fun onFormOptionClicked(option: FormOption) = viewModel.formOptionClicked(option)

}
