package eu.syrelio.features.maps.order.product

import eu.syrelio.forms.FormItem

/**
 * Maps a [FormItem] to id.
 */
internal object OptionLabelMapper : (FormItem) -> CharSequence {
    /**
     * Used when logging the selected options.
     */
    override fun invoke(p1: FormItem) = p1.id
}
