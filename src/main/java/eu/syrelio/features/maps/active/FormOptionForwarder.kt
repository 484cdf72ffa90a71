/*
 * Passes each clicked form item unchanged to the view model's postOption, so invoke and
 * onFormOptionClicked behave the same.
 */
package eu.syrelio.features.maps.active

import eu.syrelio.forms.FormItem

/**
 * * A lambda that is called with [FormItem].
 * *
 */
internal class FormOptionForwarder(private val viewModel: ActiveOrderViewModel) : (FormItem) -> Unit {

    override fun invoke(formOption: FormItem) {
        onFormOptionClicked(formOption)
    }

    fun onFormOptionClicked(option: FormItem) = viewModel.postOption(option)

}
