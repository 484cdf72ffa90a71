/*
 * Hosts a list option from an order: showOption picks single or multi selection from the option's
 * multiChoiceMode, restores any saved value into that mode, then hands the mode and the choices to
 * the ListChoiceController. Each later change in the selection is packed into an option value and
 * sent to viewModel under the option's id. The controller is built in onViewCreated and backs the
 * RecyclerView's adapter, so showOption must not run before the view exists.
 */
package eu.syrelio.features.maps.order.mandatory

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.RecyclerBinding2
import app.res.ResourceIdGroupA
import eu.syrelio.api.model.order.OptionList
import eu.syrelio.api.model.order.OptionValue
import eu.syrelio.api.model.order.OptionValueString
import eu.syrelio.api.model.order.OptionValueStringList
import eu.syrelio.api.model.order.ProductOption
import eu.syrelio.common.extensions.DisposableDelegatesKt.create
import theme.ColorScheme

class MandatoryListOptionFragment : MandatoryOptionFragment() {

    private val optionBinding by viewBinding(RecyclerBinding2::bind)

    /**
     * Holds the subscription to the current selection mode's changes; each setup call assigns a
     * new one here.
     */
    private var selectionListener by create()
    /**
     * Set in onViewCreated; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var controller: ListChoiceController

    override val layoutResId: Int
        get() = ResourceIdGroupA.mandatoryListOptionLayout

    override fun showOption(option: Pair<ProductOption<*>, OptionValue?>) {
        // Any option that is not an OptionList is ignored, so nothing is shown or sent for it.
        with(option.first as? OptionList ?: return) {

            if (multiChoiceMode) {
                setupMultiSelection(this, option.second as? OptionValueStringList)
            } else {
                setupSingleSelection(this, option.second as? OptionValueString)
            }

            // Choices are set only after the selection mode is in place.
            controller.setChoices(choiceList)
        }
    }

    private fun setupSingleSelection(
        optionList: OptionList,
        value: OptionValueString?
    ) {
        controller.setSelectionMode(SelectionMode.Single().apply {
            // The saved value is toggled in before the change subscription is made.
            value?.value?.let { toggle(it) }
            selectionListener = observeChanges().subscribe {
                var optionValue = OptionValueString(
                    optionList.id,
                    optionList.type,
                    selection.getOrNull() ?: ""
                )
                viewModel.setOptionValue(optionList.id, optionValue)
            }
        })
    }

    private fun setupMultiSelection(
        optionList: OptionList,
        value: OptionValueStringList?
    ) {
        controller.setSelectionMode(SelectionMode.Multi().apply {
            value?.value?.forEach { toggle(it) }
            selectionListener = observeChanges().subscribe {
                var optionValue = OptionValueStringList(
                    optionList.id,
                    optionList.type,
                    selection.toList()
                )
                viewModel.setOptionValue(optionList.id, optionValue)
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        optionBinding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        // Colors are applied once here, since onColorsChanged may run before the controller exists.
        controller = ListChoiceController().apply { setColors(colors) }
        optionBinding.recyclerView.adapter = controller.adapter
    }

    override fun onColorsChanged(colors: ColorScheme) {
        // Colors can arrive before onViewCreated; they are skipped then and picked up from
        // colors instead.
        if (::controller.isInitialized) {
            controller.setColors(colors)
        }
    }

    companion object {
        fun newInstance(id: String): MandatoryListOptionFragment {
            val fragment = MandatoryListOptionFragment()
            val args = Bundle()
            // The option id is passed under the "id" key.
            args.putString("id", id)
            fragment.arguments = args
            return fragment
        }
    }
}
