/*
 * Renders one titled phone number as an Epoxy list row and reports taps on it. The holder binds
 * the layout once through bindView. bind then fills in the title, formats the number for the
 * view's locale, shows the formatted text and sends a tap on the whole row to the callback.
 * Equality and hash cover only the base model state and the number, so two models that differ only
 * in their callback count as equal.
 */
package eu.syrelio.features.maps.order.callonly

import android.view.View
import app.binding.ConstraintImageBinding
import eu.syrelio.R
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder
import eu.syrelio.common.PhoneNumber
import phone.TitledPhoneNumber
import text.TextViewExtensionsKt.setTextFrom

class PhoneNumberModel(
    private val number: TitledPhoneNumber,
    private val onNumberClicked: (phoneNumber: PhoneNumber) -> Unit
) : EpoxyModelWithHolder<PhoneNumberModel.Holder>() {

    override fun bind(holder: Holder) {
        super.bind(holder)
        val binding = holder.binding
        setTextFrom(binding.titleView, number.title)
        val rawNumber = number.number
        val context = binding.detailView.context
        // The callback receives this formatted value rather than rawNumber, so the number passed
        // on matches what the row shows.
        val formattedNumber = rawNumber.formatForLocale(context)
        binding.detailView.text = formattedNumber.number
        binding.root.setOnClickListener { onNumberClicked(formattedNumber) }
    }

    override fun createNewHolder(parent: android.view.ViewParent): Holder {
        return Holder()
    }

    override fun getDefaultLayout(): Int {
        return R.layout.item_phone_number
    }

    /**
     * Leaves out onNumberClicked on purpose of comparison, so swapping the lambda alone never
     * makes the model unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as PhoneNumberModel

        if (number != other.number) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + number.hashCode()
        return result
    }

    class Holder : EpoxyHolder() {
        /**
         * Set in bindView; reading it before Epoxy has called bindView throws, because it is
         * lateinit.
         */
        lateinit var binding: ConstraintImageBinding
            private set

        override fun bindView(itemView: View) {
            binding = ConstraintImageBinding.bind(itemView)
        }
    }
}
