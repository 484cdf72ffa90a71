/*
 * Offers an Address as an always-visible suggestion whose first display part is the primary line.
 */
package app.address

import android.text.style.CharacterStyle
import eu.syrelio.api.model.order.Address

/** A known address (e.g. a saved one from the backend) offered as a search suggestion. */
class AddressSuggestion(val address: Address) : SuggestionLabel<Address> {
    override val entity: Address
        get() = address

    override val isVisible: Boolean
        get() = true

    override fun getPrimaryText(style: CharacterStyle?): CharSequence = address.getDisplayParts().firstOrNull() ?: ""

    /**
     * The remaining parts are joined with ", ", so [A, B, C] gives "B, C", and a single part gives
     * an empty line.
     */
    override fun getSecondaryText(style: CharacterStyle?): CharSequence = address.getDisplayParts().drop(1).joinToString()
}
