/*
 * Renders a list row as an Epoxy model with a title, a subtitle, an optional leading line icon and
 * an optional secondary action button, each with its own click callback. The holder binds
 * HeaderViewBinding once per view. bind then sets the texts and shows or hides the image and the
 * button depending on whether their resource ids are 0. It also wires the row and button
 * listeners. equals and hashCode compare both texts and both icon ids.
 */
package eu.syrelio.features.maps.address

import android.view.View
import androidx.annotation.DrawableRes
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder
import app.binding.HeaderViewBinding
import eu.syrelio.R
import text.Text
import text.TextViewExtensionsKt.setTextFrom

/**
 * A resource id of 0 for either icon means that icon is not shown.
 */
class ListItemWithSecondaryActionModel(
    private val text: Text,
    private val subtitle: Text,
    @DrawableRes private val secondaryActionIcon: Int,
    @DrawableRes private val lineIconRes: Int,
    private val onItemClick: (() -> Unit)?,
    private val onSecondaryActionClick: (() -> Unit)?

) : EpoxyModelWithHolder<ListItemWithSecondaryActionModel.ListItemWithSecondaryActionHolder>() {

    override fun getDefaultLayout(): Int {
        return R.layout.header_view
    }

    override fun bind(holder: ListItemWithSecondaryActionHolder) {
        super.bind(holder)
        setTextFrom(holder.binding.titleView, text)
        holder.binding.subtitleView.apply {
            setTextFrom(this, subtitle)
            visibility = if (text.isBlank()) {
                View.GONE
            } else View.VISIBLE
        }

        // Visibility is set in both branches so that a recycled view doesn't keep the icon from a
        // previous model.
        if (lineIconRes == 0) {
            holder.binding.imageView.visibility = View.GONE
        } else {
            holder.binding.imageView.visibility = View.VISIBLE
            holder.binding.imageView.setImageResource(lineIconRes)
        }
        holder.binding.imageButton.visibility = if (secondaryActionIcon == 0) {
            View.GONE
        } else {
            View.VISIBLE
        }
        // The button's image and listener are set only when the button is visible. With an id of 0
        // the button is gone, so no tap can reach it.
        if (secondaryActionIcon != 0) {
            holder.binding.imageButton.setImageResource(secondaryActionIcon)
            holder.binding.imageButton.setOnClickListener {
                onSecondaryActionClick?.invoke()
            }
        }
        // Taps on the row and taps on the button go to separate callbacks. Either callback may be
        // null, and then the tap does nothing.
        holder.binding.root.setOnClickListener {
            onItemClick?.invoke()
        }
    }

    override fun createNewHolder(parent: android.view.ViewParent): ListItemWithSecondaryActionHolder {
        return ListItemWithSecondaryActionHolder()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as ListItemWithSecondaryActionModel

        if (text != other.text) return false
        if (subtitle != other.subtitle) return false
        if (secondaryActionIcon != other.secondaryActionIcon) return false
        return lineIconRes == other.lineIconRes
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + text.hashCode()
        result = 31 * result + subtitle.hashCode()
        result = 31 * result + secondaryActionIcon
        result = 31 * result + lineIconRes
        return result
    }

    class ListItemWithSecondaryActionHolder : EpoxyHolder() {
        lateinit var binding: HeaderViewBinding

        override fun bindView(itemView: View) {

            binding = HeaderViewBinding.bind(itemView)

        }
    }

}
