/*
 * Shows a checkbox product option and writes each user toggle back to the shared view model as a
 * boolean value. showOption first clears any earlier listener and sets the checkbox from the
 * stored value. It then subscribes to later changes and keeps the subscription in disposables.
 * isOptionValid accepts a non-mandatory option in any state, but a mandatory one only when
 * checked. onColorsChanged also tints the checkbox drawables with the accent colour.
 */
package eu.syrelio.features.maps.order.mandatory

import android.os.Bundle
import android.view.Gravity
import app.binding.MapItemMandatoryOptionCheckboxBinding
import eu.syrelio.R
import eu.syrelio.api.model.order.OptionCheckbox
import eu.syrelio.api.model.order.OptionValue
import eu.syrelio.api.model.order.OptionValueBoolean
import eu.syrelio.api.model.order.ProductOption
import io.reactivex.rxkotlin.plusAssign
import theme.ColorScheme
import theme.ThemeUtils
import com.jakewharton.rxbinding3.widget.checkedChanges

class MandatoryCheckboxOptionFragment : MandatoryOptionFragment() {
    private val optionBinding by viewBinding(MapItemMandatoryOptionCheckboxBinding::bind)

    override val layoutResId: Int get() = R.layout.map_item_mandatory_option_checkbox

    override fun showOption(option: Pair<ProductOption<*>, OptionValue?>) {
        // Returns without touching the view if the option is not a checkbox; a missing or
        // non-boolean value shows as unchecked.
        val checkboxOption = option.first as? OptionCheckbox ?: return
        val checkboxValue = option.second as? OptionValueBoolean

        optionBinding.checkbox.apply {
            text = checkboxOption.title
            // Removes a listener left from an earlier call before isChecked is set, so restoring
            // the stored state does not fire it.
            setOnCheckedChangeListener(null)
            isChecked = checkboxValue?.value ?: false
        }

        // skipInitialValue drops the state emitted on subscribe, so only real user toggles reach
        // updateValue.
        disposables += optionBinding.checkbox.checkedChanges()
            .skipInitialValue()
            .subscribe(
                { newValue ->
                    viewModel.updateValue(
                        id,
                        OptionValueBoolean(
                            id,
                            checkboxOption.type,
                            newValue
                        )
                    )
                }
            )
    }

    override fun isOptionValid(data: Pair<ProductOption<*>, OptionValue?>): Boolean {
        val (option, optionValue) = data
        // Example: mandatory with no value or false gives false, mandatory with true gives true,
        // and a non-mandatory option gives true whatever its value.
        return !option.isMandatory || ((optionValue as? OptionValueBoolean)?.value
            ?: false)
    }

    override fun onColorsChanged(colors: ColorScheme) {
        super.onColorsChanged(colors)
        ThemeUtils.tintCompoundDrawables(Gravity.CENTER_VERTICAL, optionBinding.checkbox, colors.accent)
    }

    companion object {
        fun newInstance(id: String): MandatoryCheckboxOptionFragment {
            val instance = MandatoryCheckboxOptionFragment()
            val args = Bundle()
            // Stores the option id in the arguments under "id", so it survives fragment
            // recreation.
            args.putString("id", id)
            instance.arguments = args
            return instance
        }
    }
}
