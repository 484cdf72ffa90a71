/*
 * Renders one tappable row as an Epoxy model: a text line with an optional scaled leading icon and
 * an optional trailing icon, both set as relative compound drawables of the message TextView.
 * createNewHolder gives a holder that binds the view once and installs the trailing icon. After
 * that, bind refreshes the text, icons and click handling each time Epoxy shows the model. equals
 * and hashCode decide whether Epoxy treats two models as having the same content.
 */
package eu.syrelio.features.maps.address

import android.view.View
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder
import app.binding.MessageBinding
import eu.syrelio.features.maps.DrawableScalingKt.scaleDrawable
import eu.syrelio.R
import text.Text
import text.TextViewExtensionsKt.setTextFrom

/**
 * An iconRes of 0 means no leading icon. A null onClick makes taps do nothing.
 */
class ActionableListItemModel(
    private val text: Text,
    @DrawableRes private val iconRes: Int = 0,
    private val showTrailingIcon: Boolean = true,
    private val onClick: (() -> Unit)?
) : EpoxyModelWithHolder<ActionableListItemModel.ActionableListItemHolder>() {

    override fun getDefaultLayout(): Int {
        return R.layout.message
    }

    override fun bind(holder: ActionableListItemHolder) {
        super.bind(holder)

        val messageText = holder.binding.messageText
        setTextFrom(messageText, text)

        // A nonzero iconRes is loaded and passed through scaleDrawable with the display metrics.
        // If the drawable can't be loaded, the start slot stays empty.
        val updatedDrawable = if (iconRes != 0) {
            var leadingDrawable = ContextCompat.getDrawable(messageText.context, iconRes)

            leadingDrawable = leadingDrawable?.let {
                scaleDrawable(it, messageText.resources.displayMetrics, 24f, false)
            }

            leadingDrawable
        } else {
            null
        }

        val updatedTrailingDrawable = if (showTrailingIcon) {
            ContextCompat.getDrawable(messageText.context, R.drawable.ic_list_item_trailing)?.apply {
                // setCompoundDrawablesRelative uses each drawable's own bounds, so the trailing
                // icon gets bounds at its intrinsic size here.
                setBounds(0, 0, intrinsicWidth, intrinsicHeight)
            }
        } else {
            null
        }

        // Indices 1 and 3 are the top and bottom slots. They are carried over unchanged, so only
        // the start and end slots are replaced.
        val compoundDrawables = messageText.compoundDrawablesRelative
        messageText.setCompoundDrawablesRelative(
            updatedDrawable,
            compoundDrawables[1],
            updatedTrailingDrawable,
            compoundDrawables[3]
        )

        holder.binding.root.setOnClickListener {
            onClick?.invoke()
        }
    }

    override fun createNewHolder(parent: android.view.ViewParent): ActionableListItemHolder {
        return ActionableListItemHolder()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as ActionableListItemModel

        if (text != other.text) return false
        return iconRes == other.iconRes
    }

    /**
     * Mixes the same fields that equals compares, multiplying by 31 at each step, so models that
     * are equal hash alike.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + text.hashCode()
        result = 31 * result + iconRes
        return result
    }

    class ActionableListItemHolder : EpoxyHolder() {
        lateinit var binding: MessageBinding

        override fun bindView(itemView: View) {
            binding = MessageBinding.bind(itemView)

            TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(
                binding.messageText,
                0,
                0,
                R.drawable.ic_list_item_trailing,
                0
            )
        }
    }

}
