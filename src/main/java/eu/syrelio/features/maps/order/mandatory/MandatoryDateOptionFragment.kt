/*
 * Shows a date-time option through a picker and stores the picked time in the view model.
 * showOption records the option type and computes the earliest order time from the option. It then
 * wires the picker's listener to applyChanges and opens the picker at the stored time or, when
 * there is none, at that earliest time. applyChanges replaces any time less than five minutes from
 * now with an empty value. isOptionValid always passes the option with id "A-TERMIN" and otherwise
 * defers to the base check.
 */
package eu.syrelio.features.maps.order.mandatory

import android.os.Bundle
import app.binding.MapItemMandatoryOptionDateBinding
import eu.syrelio.R
import eu.syrelio.api.model.order.OptionDate
import eu.syrelio.api.model.order.OptionValue
import eu.syrelio.api.model.order.OptionValueEmpty
import eu.syrelio.api.model.order.OptionValueLocalDateTime
import eu.syrelio.api.model.order.ProductOption
import theme.ColorScheme
import java.time.LocalDateTime

class MandatoryDateOptionFragment : MandatoryOptionFragment() {
    private val optionBinding by viewBinding(MapItemMandatoryOptionDateBinding::bind)

    /**
     * Set in showOption and read by applyChanges, so the picker must not report a change before
     * showOption has run.
     */
    lateinit var type: String

    private lateinit var earliestPossibleTime: LocalDateTime

    private fun applyChanges(time: LocalDateTime) {
        viewModel.updateValue(
            optionId = id,
            optionValue = if (time.isBefore(LocalDateTime.now().plusMinutes(5)))
                OptionValueEmpty(id, type)
            else
                OptionValueLocalDateTime(
                    id,
                    type,
                    time
                )
        )
    }

    override val layoutResId: Int get() = R.layout.map_item_mandatory_option_date

    override fun showOption(option: Pair<ProductOption<*>, OptionValue?>) {
        val dateOption = option.first as? OptionDate ?: return
        val dateOptionValue = option.second as? OptionValueLocalDateTime
        type = dateOption.type

        // Recomputed from the option on every showOption call and passed to the picker as its
        // lower bound.
        earliestPossibleTime = OrderTimeCalculator.computeNextOrderTime(dateOption)

        optionBinding.timePicker.listener = ::applyChanges

        // A stored time is used even if it is before earliestPossibleTime; the picker starts at
        // the earliest time only when nothing is stored.
        val time: LocalDateTime = (dateOptionValue?.value) ?: earliestPossibleTime
        optionBinding.timePicker.setupPicker(
            title = dateOption.title,
            minuteStep = dateOption.stepSizeMinutes,
            currentDateTime = time,
            earliestDateTime = earliestPossibleTime
        )
    }

    override fun isOptionValid(data: Pair<ProductOption<*>, OptionValue?>): Boolean =
        data.first.id == "A-TERMIN" || super.isOptionValid(data)

    override fun onColorsChanged(colors: ColorScheme) {
        // Does not call super.onColorsChanged, unlike the checkbox fragment; only the picker is
        // recoloured.
        optionBinding.timePicker.applyColors(colors)
    }

    companion object {
        fun newInstance(id: String): MandatoryDateOptionFragment {
            val instance = MandatoryDateOptionFragment()
            val args = Bundle()
            args.putString("id", id)
            instance.arguments = args
            return instance
        }
    }
}
