/*
 * Epoxy list model that shows a single Text in the list_header layout. Its holder binds the view,
 * and equals and hashCode include the text, so Epoxy can tell when a header's text has changed.
 */
package eu.syrelio.features.maps.address

import android.view.View
import app.binding.TextViewBinding
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder
import eu.syrelio.R
import text.Text
import text.TextViewExtensionsKt.setTextFrom

class ListHeader(
    private val text: Text
) : EpoxyModelWithHolder<ListHeader.Holder>() {

    override fun bind(holder: Holder) {
        super.bind(holder)
        // The text is set again on every bind, so a reused view shows this model's text.
        setTextFrom(holder.binding.textView, text)
    }

    override fun createNewHolder(parent: android.view.ViewParent): Holder = Holder()

    override fun getDefaultLayout(): Int = R.layout.list_header

    /**
     * The superclass check runs first, so models must match on both the base Epoxy state and the
     * text.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as ListHeader

        if (text != other.text) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // The text is mixed into the hash to match equals, so equal models have equal hashes.
        result = 31 * result + text.hashCode()
        return result
    }

    class Holder : EpoxyHolder() {
        /**
         * This is assigned in bindView, which must run before bind reads it.
         */
        lateinit var binding: TextViewBinding

        override fun bindView(itemView: View) {
            binding = TextViewBinding.bind(itemView)
        }
    }
}
