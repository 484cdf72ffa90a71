/*
 * Shows a list-with-input option as one tappable row: the title, a summary of the saved choice and
 * an icon. A tap opens a separate selection screen built by SelectOptionIntents, and a RESULT_OK
 * reply is turned into an OptionValueSelectionWithInput and sent to viewModel under the option's
 * id. The result subscription goes into the fragment's disposables. Results other than RESULT_OK
 * leave the saved value as it was.
 */
package eu.syrelio.features.maps.order.mandatory

import android.app.Activity
import android.os.Bundle
import android.view.View
import app.binding.IconTextBinding3
import app.res.ResourceIdGroupA
import app.res.ResourceIdGroupD
import com.bumptech.glide.Glide
import eu.syrelio.api.model.order.OptionListWithInput
import eu.syrelio.api.model.order.OptionValue
import eu.syrelio.api.model.order.OptionValueSelectionWithInput
import eu.syrelio.api.model.order.ProductOption
import eu.syrelio.api.model.order.SelectionWithInput
import eu.syrelio.features.maps.order.SelectOptionIntents
import io.reactivex.rxkotlin.plusAssign

class MandatoryListWithInputOptionFragment : MandatoryOptionFragment() {

    private val optionBinding by viewBinding(IconTextBinding3::bind)

    override val layoutResId: Int
        get() = ResourceIdGroupA.mandatoryListWithInputOptionLayout

    override fun showOption(option: Pair<ProductOption<*>, OptionValue?>) {

        // Any option that is not an OptionListWithInput is ignored.
        with(option.first as? OptionListWithInput ?: return) {
            val optionValue = option.second
            val selection = (optionValue as? OptionValueSelectionWithInput)?.value
            // The saved selection is matched to a choice by id, so an id that is not in choiceList
            // counts as no choice.
            val choice = choiceList.find { it.id == selection?.selection }

            optionBinding.firstTextView.text = title
            // With choice short text "Other" and additional text "gate 4", the formatted string
            // gets both; blank or null additional text shows "Other" alone, and no saved selection
            // or no matching choice leaves the text empty.
            optionBinding.secondTextView.text = if (selection == null || choice == null) {
                ""
            } else if (selection.additionalText.isNullOrBlank()) {
                choice.shortText
            } else {
                getString(
                    ResourceIdGroupD.choiceWithInputText,
                    choice.shortText,
                    selection.additionalText
                )
            }
            Glide.with(optionBinding.iconView)
                .load(icon)
                .into(optionBinding.iconView)
            // The listener is set again on each showOption call, replacing the previous one.
            optionBinding.containerLayout.setOnClickListener {
                startSelectionActivity(this, this@MandatoryListWithInputOptionFragment, it)
            }
        }
    }

    private fun startSelectionActivity(
        optionListWithInput: OptionListWithInput,
        fragment: MandatoryListWithInputOptionFragment,
        view: View
    ) {
        val selectionIntent = SelectOptionIntents.createIntent(optionListWithInput, requireContext())
        // The subscription is added to the fragment's disposables.
        fragment.disposables +=
            fragment.startForResult(
                selectionIntent,
                REQUEST_CODE
            ).subscribe { activityResult ->
                if (activityResult.resultCode == Activity.RESULT_OK) {
                    // On RESULT_OK the reply must carry a data intent with an "id" extra; the
                    // "message" extra may be null and then becomes the selection's missing input
                    // text.
                    val selectionId = activityResult.data!!.getStringExtra("id")!!
                    val message =
                        activityResult.data!!.getStringExtra("message")
                    val optionId = optionListWithInput.id
                    val selection =
                        SelectionWithInput(selectionId, message)
                    val optionValue = OptionValueSelectionWithInput(
                        optionId,
                        optionListWithInput.type,
                        selection
                    )

                    viewModel.setOptionValue(optionId, optionValue)
                }
            }
    }

    companion object {

        /**
         * Passed with the intent to startForResult for this option's selection screen.
         */
        const val REQUEST_CODE = 312344

        fun newInstance(id: String): MandatoryListWithInputOptionFragment {
            val fragment = MandatoryListWithInputOptionFragment()
            val args = Bundle()
            // The option id is passed under the "id" key.
            args.putString("id", id)
            fragment.arguments = args
            return fragment
        }
    }
}
