/*
 * Models form rows as data classes that share an ItemMeta. The id, icon and read-only state are
 * not stored on the row; they are read through to the meta on each access.
 */
package eu.syrelio.forms

import androidx.annotation.ColorInt
import text.Text

abstract class FormItem {

    abstract val meta: ItemMeta

    val id: String
        get() = meta.id

    val icon: String?
        get() = meta.icon

    val isReadOnly: Boolean
        get() = meta.readOnly

    data class LineItem(
        override val meta: ItemMeta,
        val value: Text,
        val title: Text,
        val isClickable: Boolean = true
    ) : FormItem()

    data class InfoTextItem(
        override val meta: ItemMeta,
        val value: Text,
        @ColorInt val backgroundColor: Int = 0,
        val isClickable: Boolean = false
    ): FormItem()

    data class TextInputItem(
        override val meta: ItemMeta,
        val hint: Text,
        val type: InputType,
        val text: String
    ): FormItem() {
        enum class InputType {
            NUMBER,
            TEXT,
            TEXT_MULTILINE,
            PHONE
        }
    }

    data class CheckBoxItem(
        override val meta: ItemMeta,
        val text: Text,
        val isChecked: Boolean
    ): FormItem()
}
