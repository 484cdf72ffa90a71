/*
 * Turns a product's options and the user's current selections into form items for display.
 * createSections takes a draft order, splits its matching product's options into two lists and
 * sends each through createFieldsWithSelections. createFields filters first, then does the same
 * per option. createField dispatches on the option's concrete type to a private builder. Most
 * builders pick the shown value by trying the typed selection first, turning an OptionValueEmpty
 * into a blank, and otherwise using the option's own value. The held Context is used only for
 * colour lookups and the notification permission check.
 */
package eu.syrelio.features.maps.order.product

import android.content.Context
import androidx.core.content.ContextCompat
import app.core.ProductOptionKt
import timber.log.Timber
import app.res.AppColors
import app.res.ResourceIdGroupD
import eu.syrelio.api.model.order.OptionAppRating
import eu.syrelio.api.model.order.OptionCheckbox
import eu.syrelio.api.model.order.OptionCostCenter
import eu.syrelio.api.model.order.OptionDate
import eu.syrelio.api.model.order.OptionHelp
import eu.syrelio.api.model.order.OptionInfoBox
import eu.syrelio.api.model.order.OptionList
import eu.syrelio.api.model.order.OptionListWithInput
import eu.syrelio.api.model.order.OptionNotification
import eu.syrelio.api.model.order.OptionPayNow
import eu.syrelio.api.model.order.OptionPayment
import eu.syrelio.api.model.order.OptionPriceInfo
import eu.syrelio.api.model.order.OptionShare
import eu.syrelio.api.model.order.OptionStationSchedule
import eu.syrelio.api.model.order.OptionTextField
import eu.syrelio.api.model.order.OptionValue
import eu.syrelio.api.model.order.OptionValueBoolean
import eu.syrelio.api.model.order.OptionValueCostCenter
import eu.syrelio.api.model.order.OptionValueEmpty
import eu.syrelio.api.model.order.OptionValueLocalDateTime
import eu.syrelio.api.model.order.OptionValueSelectionWithInput
import eu.syrelio.api.model.order.OptionValueString
import eu.syrelio.api.model.order.OptionValueStringList
import eu.syrelio.api.model.order.OptionView
import eu.syrelio.api.model.order.ProductOption
import eu.syrelio.api.model.order.TextInputType
import eu.syrelio.common.CurrencyFormatter
import eu.syrelio.common.DateFormatter
import eu.syrelio.common.PermissionState
import eu.syrelio.features.maps.order.DraftOrder
import eu.syrelio.forms.FormItem
import eu.syrelio.forms.FormItem.TextInputItem.InputType
import eu.syrelio.forms.FormOption
import eu.syrelio.forms.ItemMeta
import eu.syrelio.forms.MultiOption
import eu.syrelio.forms.SingleChoice
import text.Text

/**
 * Stateless apart from the Context, so one instance can build forms for any number of drafts.
 */
class ProductFormMapper(private val context: Context) {

    fun createFields(options: Sequence<ProductOption<*>>, selections: Map<String, OptionValue?>): List<FormItem> {
        return options.mapNotNull { option ->
            val optionValue = selections[option.id]
            // Because && binds tighter than ||, an option is kept when it is mandatory or a step,
            // or has a non-empty selection, or has its own value and no selection entry. For
            // example, an optional non-step option with a default but a selection of
            // OptionValueEmpty is dropped.
            if (isInteractive(option) || optionValue != null && optionValue !is OptionValueEmpty || option.hasValue() && optionValue == null) createField(option, optionValue) else null
        }.toList()
    }

    fun createField(option: ProductOption<*>, optionValue: OptionValue?): FormItem? {
        val title = Text.RawText(option.title)
        val meta = ProductOptionKt.toProductOption(ItemMeta, option)
        // Returns null for unsupported types, so callers using mapNotNull simply skip them.
        return when (option) {
            is OptionTextField -> textField(optionValue, option, title, meta)
            is OptionCheckbox -> checkboxField(optionValue, option, meta, title)
            is OptionList -> listField(option, optionValue, meta, title)
            is OptionListWithInput -> listWithInputField(option, optionValue, meta, title)
            is OptionPayment -> paymentField(option, meta, title)
            is OptionDate -> dateField(option, optionValue, meta, title)
            is OptionPriceInfo -> priceInfoField(option, meta, title)
            is OptionNotification -> notificationField(option, optionValue, meta, title)
            is OptionCostCenter -> costCenterField(option, optionValue, meta, title)
            is OptionStationSchedule -> option.value?.let { FormItem.LineItem(meta, Text.RawText(it.name), title) }
            is OptionInfoBox -> infoBoxField(meta, option)

            is OptionPayNow -> payNowField(option, meta, title)
            is OptionHelp, is OptionShare, is OptionAppRating -> {
                // These types show only their title, with an empty value.
                FormItem.LineItem(meta, Text.EmptyText.EMPTY, title)
            }

            else -> {
                Timber.d("${option.javaClass.simpleName} not supported")
                null
            }
        }
    }

    /**
     * Unlike createFields, no filter is applied: every supported option becomes an item.
     */
    fun createFieldsWithSelections(options: Sequence<ProductOption<*>>, selections: Map<String, OptionValue?>): List<FormItem> =
        options.mapNotNull { option -> createField(option, selections[option.id]) }.toList()

    fun createSections(draft: DraftOrder): ProductFormSections {
        // With no matching product, both sections are empty.
        val matchingProduct = draft.matchingProduct ?: return ProductFormSections(emptyList(), emptyList())
        val selections = draft.selectionMap
        // The first section holds only help options. The second excludes help, payment and info
        // box options, so help never appears twice.
        val formSection = createFieldsWithSelections(matchingProduct.allOptions.filter { it is OptionHelp }, selections)
        val plainSection = createFieldsWithSelections(
            matchingProduct.allOptions.filter { it !is OptionPayment && it !is OptionHelp && it !is OptionInfoBox },
            selections
        )
        return ProductFormSections(formSection, plainSection)
    }

    private fun isInteractive(option: ProductOption<*>): Boolean = option.isMandatory || option.view == OptionView.STEP

    private fun costCenterField(
        option: OptionCostCenter,
        optionValue: OptionValue?,
        meta: ItemMeta,
        title: Text.RawText,
    ): FormItem.LineItem {
        // The cost center selection's name wins. An OptionValueEmpty gives null, and anything else
        // falls back to the option's own cost center name, which may itself be null.
        val selectedValue = (optionValue as? OptionValueCostCenter)?.value?.name
            ?: optionValue.valueOrNull(option.value?.name)
        // A non-null empty name still becomes a RawText, but the canClear check below treats it
        // like null.
        val value = when (selectedValue) {
            null -> {
                Text.EmptyText.EMPTY
            }
            else -> {
                Text.RawText(selectedValue)
            }
        }
        return FormItem.LineItem(
            meta = meta.withCanClear(!selectedValue.isNullOrEmpty()),
            value = value,
            title = title
        )
    }

    /**
     * An OptionValueEmpty, or a missing default, ends up unchecked through the final false.
     */
    private fun checkboxField(
        optionValue: OptionValue?,
        option: OptionCheckbox,
        meta: ItemMeta,
        title: Text.RawText,
    ): FormItem.CheckBoxItem =
        FormItem.CheckBoxItem(
            meta = meta,
            text = title,
            isChecked = (optionValue as? OptionValueBoolean)?.value ?: optionValue.valueOrNull(option.checked) ?: false
        )

    private fun listField(
        option: OptionList,
        optionValue: OptionValue?,
        meta: ItemMeta,
        title: Text.RawText,
    ): FormItem {
        val choiceList = option.choiceList.map { FormOption(it.id, Text.RawText(it.text)) }
        return if (option.multiChoiceMode) {
            // In multi-choice mode, any value that is not a string list falls back to the option's
            // own list, and the item is clearable only when that list has entries.
            val selectedValues = (optionValue as? OptionValueStringList)?.value ?: option.value
            MultiOption(meta.withCanClear(selectedValues.isNotEmpty()), title, choiceList, selectedValues)
        } else {
            // The default is the first entry of the option's value list. OptionValueEmpty or an
            // empty list yields "", which also makes the item non-clearable.
            val selectedValue = (optionValue as? OptionValueString)?.value ?: optionValue.valueOrNull(option.value.firstOrNull()) ?: ""
            SingleChoice(meta.withCanClear(selectedValue.isNotEmpty()), title, choiceList, selectedValue)
        }
    }

    private fun listWithInputField(
        option: OptionListWithInput,
        optionValue: OptionValue?,
        meta: ItemMeta,
        title: Text.RawText,
    ): FormItem.LineItem {
        val selection = ((optionValue as? OptionValueSelectionWithInput)?.value ?: option.value)
        // The displayed choice is looked up by id. A selection whose id matches no choice shows
        // empty text.
        val choice = option.choiceList.firstOrNull { it.id == selection?.selection }

        val text = if (selection != null && choice != null) {
            // Blank extra input shows the choice text alone. Otherwise both strings are passed
            // into the choiceWithInput resource.
            if (!selection.additionalText.isNullOrBlank()) {
                Text.ResText(ResourceIdGroupD.choiceWithInput, choice.text, selection.additionalText)
            } else {
                Text.RawText(choice.text)
            }
        } else {
            Text.EmptyText.EMPTY
        }

        return FormItem.LineItem(meta, text, title)
    }

    private fun paymentField(option: OptionPayment, meta: ItemMeta, title: Text.RawText): FormItem.LineItem {
        // Selections are not consulted here. An id with no matching payment method keeps the
        // meta's own icon and shows a blank title.
        val selectedPaymentMethod = option.paymentMethodList.firstOrNull { it.id == option.value.paymentMethodID }
        return FormItem.LineItem(
            meta = meta.copy(icon = selectedPaymentMethod?.icon ?: meta.icon),
            value = Text.RawText(selectedPaymentMethod?.title ?: ""),
            title = title
        )
    }

    /**
     * The option argument is not read. The item carries only the title.
     */
    private fun payNowField(option: OptionPayNow, meta: ItemMeta, title: Text) =
        FormItem.LineItem(meta, Text.EmptyText.EMPTY, title)

    private fun dateField(
        option: OptionDate,
        optionValue: OptionValue?,
        meta: ItemMeta,
        title: Text.RawText,
    ): FormItem.LineItem {
        val date = (optionValue as? OptionValueLocalDateTime)?.value ?: optionValue.valueOrNull(option.selectedDate)
        val text = when {
            date != null -> Text.RawText(DateFormatter.format(date))
            // With no date, a lead time of at most 5 minutes shows the "now" resource, while 6
            // shows empty text. Only a real date makes the item clearable, so the "now" text
            // cannot be cleared.
            option.earliestDateAfterMinutes <= 5 -> Text.ResText(ResourceIdGroupD.dateNow)
            else -> Text.EmptyText.EMPTY
        }
        return FormItem.LineItem(meta.withCanClear(date != null), text, title)
    }

    private fun priceInfoField(
        option: OptionPriceInfo,
        meta: ItemMeta,
        title: Text.RawText,
    ): FormItem.LineItem =
        FormItem.LineItem(
            meta = meta,
            value = Text.RawText(CurrencyFormatter.formatCurrencyAmount(option.currency, option.amount)),
            title = title,
            isClickable = false
        )

    /**
     * A string selection is used as is, OptionValueEmpty becomes "", and anything else uses the
     * option's value. Passing "" rather than null stops createTextField from restoring the
     * option's value.
     */
    private fun textField(
        optionValue: OptionValue?,
        option: OptionTextField,
        title: Text.RawText,
        meta: ItemMeta,
    ): FormItem.TextInputItem = createTextField(
        option,
        title,
        (optionValue as? OptionValueString)?.value ?: if (optionValue is OptionValueEmpty) "" else option.value,
        meta
    )

    private fun infoBoxField(
        meta: ItemMeta,
        option: OptionInfoBox,
    ): FormItem.InfoTextItem {
        // The importance string is matched exactly. Any other string, including a different letter
        // case, gives a background colour of 0.
        return FormItem.InfoTextItem(
            meta = meta,
            value = Text.RawText(option.text),
            backgroundColor = when (option.importance) {
                "INFO" -> ContextCompat.getColor(context, AppColors.infoColor)
                "WARN" -> ContextCompat.getColor(context, AppColors.warnColor)
                "ERROR" -> ContextCompat.getColor(context, AppColors.errorColor)
                else -> 0
            }
        )
    }

    private fun notificationField(
        option: OptionNotification,
        optionValue: OptionValue?,
        meta: ItemMeta,
        title: Text.RawText,
    ): FormItem {
        // When notifications are disabled or denied, a resource message replaces the choice list
        // whatever the selection holds.
        return when (PermissionState.getPermissionState(context)) {
            PermissionState.DISABLED -> FormItem.LineItem(meta, Text.ResText(ResourceIdGroupD.notificationsDisabled), title, true)
            PermissionState.DENIED -> FormItem.LineItem(meta, Text.ResText(ResourceIdGroupD.notificationsDenied), title, true)
            else -> {
                // The selected id falls back to the option's value, and OptionValueEmpty gives "".
                val value = (optionValue as? OptionValueString)?.value ?: optionValue.valueOrNull(option.value) ?: ""
                val choiceList = option.notifications.map { FormOption(it.id, Text.RawText(it.text)) }
                SingleChoice(meta, title, choiceList, value)
            }
        }
    }

    companion object {
        /**
         * A null text falls back to the option's own value, so the text field is never left null
         * because of the caller.
         */
        fun createTextField(option: OptionTextField, title: Text, text: String?, meta: ItemMeta): FormItem.TextInputItem {
            // Lives in the companion so it can be called without a mapper instance or a Context.
            return FormItem.TextInputItem(
                meta = meta,
                hint = title,
                text = text ?: option.value,
                type = option.inputType.run inputType@{
                    // Input types not listed here, including any added later, map to plain TEXT.
                    when (this@inputType) {
                        TextInputType.TYPE_NUMERIC -> InputType.NUMBER
                        TextInputType.TYPE_PHONE -> InputType.PHONE
                        TextInputType.TYPE_ALPHA_NUMERIC -> InputType.TEXT
                        TextInputType.TYPE_ALPHA_NUMERIC_MULTI -> InputType.TEXT_MULTILINE
                        else -> InputType.TEXT
                    }
                }
            )
        }

        /**
         * Only a non-empty value makes the item clearable; an empty or missing value keeps the
         * meta unchanged.
         */
        private fun ItemMeta.withCanClear(condition: Boolean): ItemMeta =
            if (condition) copy(canClear = true) else this

        /**
         * Note that this never returns the receiver's own content. OptionValueEmpty yields null,
         * and any other receiver, including null, yields the supplied fallback unchanged.
         */
        private fun <T> OptionValue?.valueOrNull(value: T): T? =
            if (this is OptionValueEmpty) null else value
    }
}
