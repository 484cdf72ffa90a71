/*
 * Applies the result of an activity opened for an option list with input: on RESULT_OK it reads
 * the chosen id and optional message from the returned intent and stores them as that option's
 * value in the fragment's view model.
 */
package eu.syrelio.features.maps.order.product

import android.app.Activity
import eu.syrelio.api.model.order.OptionListWithInput
import eu.syrelio.api.model.order.OptionValueSelectionWithInput
import eu.syrelio.api.model.order.SelectionWithInput
import app.ui.ActivityResult

internal class ProductInputResultHandler(
    private val input: OptionListWithInput,
    private val fragment: ProductPickerFragment
) : (ActivityResult) -> Unit {
    override fun invoke(p1: ActivityResult) = handleActivityResult(p1)

    fun handleActivityResult(result: ActivityResult) {
        // Any result other than OK leaves the option's value unchanged.
        if (result.resultCode != Activity.RESULT_OK) return

        // Once the result is OK, the data and its id extra are required, and !! throws if either
        // is missing; the message may stay null.
        val data = result.data!!
        val selectedOptionId = data.getStringExtra("id")!!
        val selectedOptionMessage = data.getStringExtra("message")
        val optionId = input.id

        fragment.viewModel.setOptionValue(optionId,
            OptionValueSelectionWithInput(
                optionId,
                input.type,
                SelectionWithInput(selectedOptionId, selectedOptionMessage)
            )
        )
    }
}
