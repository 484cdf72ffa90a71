/*
 * Wraps OrderViewModel.clearSelection as a function value taking a FormOption, so a callback can
 * pass the option straight through.
 */
package eu.syrelio.features.maps.order.product

import eu.syrelio.features.maps.order.OrderViewModel
import eu.syrelio.forms.FormOption

internal class ClearSelectionForwarder(
    private val viewModel: OrderViewModel
) : (FormOption) -> Unit {
    override fun invoke(option: FormOption) = forwardClearSelection(option)

    fun forwardClearSelection(option: FormOption) = viewModel.clearSelection(option)
}
