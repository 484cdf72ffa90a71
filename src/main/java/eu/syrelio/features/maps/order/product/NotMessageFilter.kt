package eu.syrelio.features.maps.order.product

import eu.syrelio.forms.FormItem

/**
 * Predicate which returns true if the form item passed in is not the message option.
 */
internal object NotMessageFilter : (FormItem) -> Boolean {
    /**
     * The id must match MESSAGE_TO_DRIVER in ProductOptionsController.
     */
    override fun invoke(p1: FormItem) = p1.id != "A-TEXT"
}
