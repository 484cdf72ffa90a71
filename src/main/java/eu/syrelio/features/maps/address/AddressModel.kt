/*
 * Renders an address row as an Epoxy model with an icon, a title and a subtitle taken from Text
 * values, plus an optional click callback. createNewHolder makes a holder that binds
 * ImageTextBinding3 once per view. Each time Epoxy shows the model, bind applies the icon, tint,
 * texts and click listener. equals and hashCode cover text, subtext, iconRes and tinted for
 * Epoxy's change detection.
 */
package eu.syrelio.features.maps.address

import android.graphics.PorterDuff
import android.view.View
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder
import app.binding.ImageTextBinding3
import eu.syrelio.R
import text.Text
import text.TextViewExtensionsKt.setTextFrom

class AddressModel(
    private val text: Text,
    private val subtext: Text,
    @DrawableRes private val iconRes: Int = 0,
    private val tinted: Boolean = false,
    private val onClick: (() -> Unit)? = null
) : EpoxyModelWithHolder<AddressModel.AddressModelHolder>() {

    override fun getDefaultLayout(): Int {
        return R.layout.image_text3
    }

    override fun bind(holder: AddressModelHolder) {
        super.bind(holder)
        holder.binding.iconView.setImageResource(iconRes)

        // When the row is not tinted, the color filter is cleared, because a recycled view may
        // still carry the filter from an earlier tinted model.
        if (tinted) {
            val color = ContextCompat.getColor(holder.binding.iconView.context, R.color.icon_tint)
            holder.binding.iconView.setColorFilter(color, PorterDuff.Mode.SRC_IN)
        } else {
            holder.binding.iconView.colorFilter = null
        }

        setTextFrom(holder.binding.titleText, text)
        holder.binding.subtitleText.apply {
            setTextFrom(this, subtext)
            visibility = if (text.isBlank()) {
                View.GONE
            } else View.VISIBLE
        }
        // The listener is set on every bind, so the row always calls this model's callback. A null
        // onClick leaves taps without effect.
        holder.binding.root.setOnClickListener {
            onClick?.invoke()
        }
    }

    override fun createNewHolder(parent: android.view.ViewParent): AddressModelHolder {
        return AddressModelHolder()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as AddressModel

        if (text != other.text) return false
        if (subtext != other.subtext) return false
        if (iconRes != other.iconRes) return false
        return tinted == other.tinted
    }

    /**
     * Hashes the same four fields that equals compares, multiplying by 31 at each step.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + text.hashCode()
        result = 31 * result + subtext.hashCode()
        result = 31 * result + iconRes
        result = 31 * result + tinted.hashCode()
        return result
    }

    class AddressModelHolder : EpoxyHolder() {
        lateinit var binding: ImageTextBinding3

        override fun bindView(itemView: View) {
            binding = ImageTextBinding3.bind(itemView)
        }
    }

}
