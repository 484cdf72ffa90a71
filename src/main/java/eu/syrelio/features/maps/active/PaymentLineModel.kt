/*
 * Epoxy row for a payment line item, showing text, an optional icon loaded with Glide and a click
 * action. A full bind draws every part. The partial bind, which Epoxy calls with the previously
 * bound model, redraws only the text or icon that changed when both models share an id. Equality
 * covers the item and the colour scheme, so a changed click listener alone does not count as a
 * change.
 */
package eu.syrelio.features.maps.active

import android.view.View
import android.view.ViewParent
import androidx.core.view.isVisible
import app.binding.LinearImageTextBinding
import app.imageload.GlideUtils
import app.res.LayoutRes
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyModelWithHolder
import eu.syrelio.forms.FormItem
import theme.ColorScheme
import text.TextViewExtensionsKt.setTextFrom

internal class PaymentLineModel(
    private val option: FormItem.LineItem
) : EpoxyModelWithHolder<PaymentLineModel.PaymentLineHolder>() {

    internal class PaymentLineHolder : EpoxyHolder() {
        lateinit var binding: LinearImageTextBinding
            private set

        override fun bindView(itemView: View) {
            binding = LinearImageTextBinding.bind(itemView)
        }
    }

    private var onClick: (() -> Unit)? = null
    /**
     * Starts as ColorScheme.initial() until setColors replaces it; it takes part in equals and
     * hashCode.
     */
    private var colors: ColorScheme = ColorScheme.initial()

    override fun bind(holder: PaymentLineHolder) {
        bindLine(holder.binding, null)
    }

    override fun bind(holder: PaymentLineHolder, previouslyBoundModel: EpoxyModel<*>) {
        // A different id means the view held another row, so the base bind runs, and that calls
        // the full bind.
        if (previouslyBoundModel.id() != id()) {
            super.bind(holder, previouslyBoundModel)
            return
        }
        // A matching id is taken to mean the same model class; the cast would throw if another
        // model type reused this id.
        val previous = previouslyBoundModel as PaymentLineModel
        bindLine(holder.binding, previous.option)
    }

    fun bindLine(binding: LinearImageTextBinding, previous: FormItem.LineItem?) {
        val newText = option.value
        // A null previous item forces every part to be drawn; with a previous value equal to the
        // new one, setTextFrom is skipped.
        if (previous == null || previous.value != newText) {
            setTextFrom(binding.textView, newText)
        }

        val newIcon = option.icon
        if (previous == null || previous.icon != newIcon) {
            // A null icon hides the image view, and Glide still loads null into it, which clears
            // any earlier request on that view.
            binding.imageView.isVisible = newIcon != null

            GlideUtils.withView(binding.imageView)
                .load(newIcon)
                .into(binding.imageView)
        }

        // setOnClickListener makes a view clickable again, so a recycled view ends up in the right
        // state on either branch.
        if (option.isReadOnly || !option.isClickable) {
            binding.root.setOnClickListener(null)
            binding.root.isClickable = false
        } else {
            binding.root.setOnClickListener { onClick?.invoke() }
        }
    }

    override fun getDefaultLayout(): Int = LayoutRes.paymentLineItem

    /**
     * The view type equals the layout id, so recycled views come only from other payment lines.
     */
    override fun getViewType(): Int = LayoutRes.paymentLineItem

    override fun createNewHolder(parent: ViewParent): PaymentLineHolder {
        return PaymentLineHolder()
    }

    fun setOnClickListener(l: (() -> Unit)?): PaymentLineModel {
        onClick = l
        return this
    }

    fun setColors(colors: ColorScheme) {
        this.colors = colors
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as PaymentLineModel

        if (option != other.option) return false
        if (colors != other.colors) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + option.hashCode()
        result = 31 * result + colors.hashCode()
        return result
    }
}
