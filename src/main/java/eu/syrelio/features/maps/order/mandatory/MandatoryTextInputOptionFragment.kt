/*
 * Lets the user set a text or numeric product option through a prompt dialog, and checks whether
 * the stored value meets the option's bounds. showOption fills the field from the current value
 * and opens TextPrompt on click, and the prompt's output goes to the view model. The prompt and
 * isOptionValid both use isValidText, so they judge text the same way.
 */
package eu.syrelio.features.maps.order.mandatory

import android.os.Bundle
import android.view.Gravity
import android.view.View
import dialogs.TextPrompt
import eu.syrelio.R
import eu.syrelio.api.model.order.OptionTextField
import eu.syrelio.api.model.order.OptionValue
import eu.syrelio.api.model.order.OptionValueEmpty
import eu.syrelio.api.model.order.OptionValueString
import eu.syrelio.api.model.order.ProductOption
import eu.syrelio.api.model.order.TextInputType
import app.binding.EditTextBinding
import eu.syrelio.features.maps.order.product.ProductFormMapper
import eu.syrelio.forms.FormItem
import eu.syrelio.forms.ItemMeta
import app.core.ProductOptionKt
import text.Text

/*
 * This is the free form Text Input item.
 */
class MandatoryTextInputOptionFragment : MandatoryOptionFragment() {

    override val layoutResId = R.layout.edit_text

    private val optionBinding: EditTextBinding by viewBinding(EditTextBinding::bind)

    override fun showOption(option: Pair<ProductOption<*>, OptionValue?>) {
        val productOption = option.first as? OptionTextField ?: return

        val optionValueString: OptionValueString? = (option.second as? OptionValueString)

        optionBinding.editText.hint = productOption.title
        // The initial text is the string value if there is one, an empty string for
        // OptionValueEmpty, and null otherwise.
        val formItem = ProductFormMapper.createTextField(
            productOption,
            Text.RawText(productOption.title),
            optionValueString?.value ?: if (option.second is OptionValueEmpty) "" else null,
            ProductOptionKt.toProductOption(ItemMeta, productOption)
        )

        // Numeric fields are centred; all other input types are start-aligned.
        optionBinding.editText.setGravity(if (productOption.inputType == TextInputType.TYPE_NUMERIC) Gravity.CENTER_HORIZONTAL else Gravity.START)
        optionBinding.editText.setText(formItem.text)
        // The field only opens a prompt on click and never takes the value typed in directly; the
        // value is stored through setOptionValue once the prompt emits.
        optionBinding.editText.setOnClickListener {
            onFieldClicked(formItem, productOption, it)
        }
    }

    override fun isOptionValid(data: Pair<ProductOption<*>, OptionValue?>): Boolean {
        // Unlike showOption, this is a hard cast, so a non-text option throws ClassCastException.
        val productOption = data.first as OptionTextField
        val optionValueString: OptionValueString? = (data.second as? OptionValueString)
        // Optional fields always pass. A mandatory field with no string value is checked as empty
        // text.
        return !productOption.isMandatory || isValidText(productOption, optionValueString?.value)
    }

    private fun onFieldClicked(formOption: FormItem.TextInputItem, productOption: OptionTextField, view: View) {
        // Only text that the prompt emits is stored. It is wrapped with this fragment's id and the
        // option's type.
        TextPrompt(optionBinding.editText.context).createPrompt(formOption, colors) {
            isValidText(productOption, it)
        }.subscribe { text ->
            viewModel.setOptionValue(id, OptionValueString(id, productOption.type, text))
        }
    }

    /**
     * Null becomes empty text, and all text is trimmed. With min 2 and max 5, "  ab " passes as
     * length 2. A numeric field with min 1 and max 10 rejects "12", and it rejects "abc" or empty
     * text because a parse failure falls through to false.
     */
    private fun isValidText(productOption: OptionTextField, text: String?): Boolean {
        val textString: String = text?.trim()?.toString() ?: ""
        // IntRange includes both ends, so when min is greater than max no text passes.
        val bounds = IntRange(productOption.min, productOption.max)
        // Numeric fields are bounded by value, all others by length
        if (productOption.inputType == TextInputType.TYPE_NUMERIC) {
            try {
                val value = Integer.parseInt(textString)
                return value >= bounds.first && value <= bounds.last
            } catch (ignored: NumberFormatException) {
            }
        } else {
            val length = textString.length
            return length >= bounds.first && length <= bounds.last
        }

        return false
    }

    companion object Factory {
        /**
         * The id goes into the arguments under the "id" key.
         */
        fun newInstance(id: String) = MandatoryTextInputOptionFragment().apply {
            arguments = Bundle().apply {
                putString("id", id)
            }
        }
    }
}
