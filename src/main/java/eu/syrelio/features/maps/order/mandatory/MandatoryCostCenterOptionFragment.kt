/*
 * Shows a cost centre option and lets the user pick a cost centre in a separate activity.
 * showOption fills in the title, the selected cost centre's name and the option icon. A tap starts
 * CostCenterSelectionActivity for a result. An OK result's parcelable "cost_center" extra becomes
 * an OptionValueCostCenter, which is sent to the view model under the option's id. isOptionValid
 * treats a mandatory option as satisfied when either the option itself or the stored value carries
 * a cost centre.
 */
package eu.syrelio.features.maps.order.mandatory

import android.app.Activity
import android.os.Bundle
import app.binding.MapItemMandatoryOptionCostCenterBinding
import eu.syrelio.R
import com.bumptech.glide.Glide
import eu.syrelio.api.model.business.CostCenterSelection
import eu.syrelio.api.model.order.OptionCostCenter
import eu.syrelio.api.model.order.OptionValue
import eu.syrelio.api.model.order.OptionValueCostCenter
import eu.syrelio.api.model.order.ProductOption
import eu.syrelio.features.business.CostCenterSelectionActivity
import eu.syrelio.features.business.SelectedCostCenter
import io.reactivex.rxkotlin.plusAssign

class MandatoryCostCenterOptionFragment : MandatoryOptionFragment() {
    private val optionBinding by viewBinding(MapItemMandatoryOptionCostCenterBinding::bind)

    override val layoutResId: Int get() = R.layout.map_item_mandatory_option_cost_center

    override fun showOption(option: Pair<ProductOption<*>, OptionValue?>) {
        // Returns before binding anything if the option is not a cost centre option; a missing
        // value leaves the subtitle empty.
        val optionCostCenter = option.first as? OptionCostCenter ?: return
        val optionValueCostCenter = option.second as? OptionValueCostCenter

        optionBinding.titleText.text = optionCostCenter.title
        optionBinding.subtitleText.text = optionValueCostCenter?.value?.name
        Glide.with(optionBinding.icon).load(optionCostCenter.icon).into(optionBinding.icon)

        optionBinding.container.setOnClickListener {
            val intent = CostCenterSelectionActivity.createIntent(requireContext())
            // Each tap starts a new request and adds its subscription to disposables.
            disposables += startForResult(intent, 1243)
                .subscribe { result ->
                    if (result.resultCode == Activity.RESULT_OK) {
                        val selectedCostCenter =
                            result.data?.getParcelableExtra<SelectedCostCenter>("cost_center")
                        // If the result is OK but the extra is missing, null is passed to
                        // updateValue instead of the update being skipped.
                        viewModel.updateValue(
                            optionCostCenter.id,
                            selectedCostCenter?.let {
                                OptionValueCostCenter(
                                    optionCostCenter.id,
                                    CostCenterSelection(
                                        it.id,
                                        it.costCenter
                                    )
                                )
                            }
                        )
                    }
                }
        }
    }

    override fun isOptionValid(data: Pair<ProductOption<*>, OptionValue?>): Boolean {
        val (option, optionValue) = data
        option as OptionCostCenter
        // A cost centre already set on the option takes precedence over the stored selection.
        // Example: option.value null with a stored selection present gives a non-null costCenter,
        // so the option is valid.
        val costCenter = option.value ?: (optionValue as? OptionValueCostCenter)?.value
        return !option.isMandatory || costCenter != null
    }

    companion object {
        fun newInstance(id: String): MandatoryCostCenterOptionFragment {
            val fragment = MandatoryCostCenterOptionFragment()
            val args = Bundle()
            args.putString("id", id)
            fragment.arguments = args
            return fragment
        }
    }
}
