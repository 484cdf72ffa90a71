/*
 * Builds one Epoxy row per form item through addOption, which subclasses call while building
 * models. Setting options or colors to a different value rebuilds every row through
 * ModelPropertyDelegate, so each row gets the current colors as its state. Edits reach
 * onOptionChanged as a new item, while taps and clears pass the original item.
 */
package eu.syrelio.forms

import app.forms.options.ActionRow
import app.forms.options.CheckboxOptionModel
import app.forms.options.ImageOptionModel
import app.forms.options.MultiSelectOptionModel
import app.forms.options.OptionModelWithHolder
import app.forms.options.PickerRow
import app.forms.options.TextOptionModel
import app.resource.Resource
import com.airbnb.epoxy.EpoxyController
import theme.ColorScheme

/**
 * Epoxy controller that shows form items as option rows and reports changes, clicks and clears.
 */
abstract class FormOptionController(
    protected val onOptionChanged: (FormItem) -> Unit,
    protected val onOptionClicked: (FormItem) -> Unit,
    protected val onOptionCleared: (FormItem) -> Unit
) : EpoxyController() {

    var options: Resource<List<FormItem>> by ModelPropertyDelegate(Resource.Empty())

    var colors: ColorScheme by ModelPropertyDelegate(ColorScheme.initial())

    /**
     * Adds the row for one item; a changed value is reported as a copy of the item holding it.
     */
    protected fun addOption(item: FormItem) {
        // Items of any type without a branch here add no row.
        val model: OptionModelWithHolder<*, *> = when (item) {
            is FormItem.LineItem -> ActionRow(item).setOnReset { onOptionCleared(item) }
            is FormItem.InfoTextItem -> ImageOptionModel(item).setOnClick { onOptionClicked(item) }
            is FormItem.CheckBoxItem ->
                CheckboxOptionModel(item).setOnCheckedChange { onOptionChanged(item.copy(isChecked = it)) }
            is FormItem.TextInputItem -> PickerRow(item).setOnPicked { onOptionChanged(item.copy(text = it)) }
            is SingleChoice -> TextOptionModel(item).setOnTextChanged {
                onOptionChanged(item.copy(item.meta, item.title, item.options, it))
            }
            is MultiOption -> MultiSelectOptionModel(item).setOnSelectionChanged {
                // The selection is built with the constructor rather than a copy: a new
                // MultiOption with the same meta, title and options and the new ids.
                onOptionChanged(MultiOption(item.meta, item.title, item.options, it))
            }
            else -> return
        }
        // A line item's row reports the tap; a picker row's listener is its clear control.
        model.setListener { if (item is FormItem.LineItem) onOptionClicked(item) else onOptionCleared(item) }
        // Every row, whatever its type, reports its reset control as a clear.
        model.resetListener = { onOptionCleared(item) }
        model.state = colors
        // The item id keys the row, so Epoxy matches rows across builds by item, not by position.
        model.id(item.id).addTo(this)
    }
}
