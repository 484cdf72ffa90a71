/*
 * Wraps OrderViewModel.onOptionClicked as a function value taking a FormOption, so a click handler
 * can pass the option straight through.
 */
package eu.syrelio.features.maps.order.product

import eu.syrelio.features.maps.order.OrderViewModel
import eu.syrelio.forms.FormOption

internal class OptionClickForwarder(
    private val viewModel: OrderViewModel
) : (FormOption) -> Unit {
    override fun invoke(option: FormOption) = forwardOptionClick(option)

    fun forwardOptionClick(option: FormOption) = viewModel.onOptionClicked(option)
}
