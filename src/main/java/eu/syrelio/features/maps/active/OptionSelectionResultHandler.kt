/*
 * Turns a successful result from choosing an entry of an option list into an order update on the
 * fragment's view model. Any other result code is ignored and nothing changes.
 */
package eu.syrelio.features.maps.active

import android.app.Activity
import eu.syrelio.api.model.order.OptionListWithInput
import eu.syrelio.api.model.order.OptionValueSelectionWithInput
import eu.syrelio.api.model.order.OrderUpdate
import eu.syrelio.api.model.order.SelectionWithInput
import eu.syrelio.api.model.order.Value
import app.ui.ActivityResult

/**
 * Handles a [OptionListWithInput] selection
 */
internal class OptionSelectionResultHandler(
    private val optionList: OptionListWithInput,
    private val fragment: ActiveOrderFragment
) : Function1<ActivityResult, Unit> {

    override fun invoke(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            // On RESULT_OK, both the data intent and its id extra are required, and a missing one
            // throws a NullPointerException; message may stay null.
            val returnIntent = result.data!!
            val selectionId = returnIntent.getStringExtra("id")!!
            val message = returnIntent.getStringExtra("message")

            val selectionWithInput = SelectionWithInput(selectionId, message)
            val optionValue =
                OptionValueSelectionWithInput(optionList.id, optionList.type, selectionWithInput)
            // Reported as an option change before the update is applied.
            fragment.trackOptionChange(optionList.id)
            // The update carries one value, keyed by the list id and tagged with the
            // selection-with-input class.
            fragment.viewModel.applyUpdate(
                OrderUpdate(
                    listOf(
                        Value(
                            optionList.id,
                            optionValue,
                            optionList.displayType
                        )
                    ),
                    OptionValueSelectionWithInput::class.java
                )
            )
        }
    }
}
