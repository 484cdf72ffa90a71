/*
 * Abstract serializable base for an option holding a value of type T. Every property except type
 * is open, and hasValue treats a null value as unset unless a subclass overrides it.
 */
package eu.syrelio.api.model.order

import java.io.Serializable

abstract class ProductOption<T : Any>(
        open val id : String,
        val type: String,
        open val changeRequiresReload: Boolean,
        open val isReadonly: Boolean,
        open val isMandatory: Boolean,
        open val title: String,
        open val view: OptionView,
        open val icon: String?,
        open val value: T?
) : Serializable {

    open fun hasValue(): Boolean {
        return this.value != null
    }
}
