/*
 * An Epoxy model for a product header. bind loads the high-resolution image with Glide and no
 * placeholder, then paints the root with a TriangleColorDrawable in the scheme's background color.
 * It sets the accent-colored title and subtitle and hides either one if it ends up blank. It also
 * wires the click action and shows or hides the tinted icon. The holder gets its view binding in
 * bindView, which Epoxy runs before bind.
 */
package eu.syrelio.features.maps.order.product

import android.util.TypedValue
import android.view.View
import eu.syrelio.databinding.ProductInfoHeaderImageBinding
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder
import eu.syrelio.common.ViewClicksKt.setOnClickAction
import app.imageload.GlideUtils
import res.LayoutIds
import theme.ColorScheme
import theme.ThemeUtils
import text.Text
import text.TextViewExtensionsKt.setTextFrom
import theme.ThemeAttrs

data class ProductInfoHeaderImageModel(
    private val title: Text,
    private val subtitle: Text,
    private val colors: ColorScheme,
    private val productImageHighRes: String? = null,
    private val showIcon: Boolean = false
) : EpoxyModelWithHolder<ProductInfoHeaderImageModel.ProductInfoHeaderHolder>() {

    /**
     * This is not a constructor property, so the data class equals and hashCode ignore it; two
     * models that differ only in their click handler compare equal.
     */
    private var onClick: (() -> Unit)? = null

    override fun getDefaultLayout(): Int = LayoutIds.productInfoHeaderImage

    override fun createNewHolder(parent: android.view.ViewParent): ProductInfoHeaderHolder = ProductInfoHeaderHolder()

    override fun bind(holder: ProductInfoHeaderHolder) {
        super.bind(holder)
        holder.binding.apply {
            productImageHighRes.also { res ->
                GlideUtils.withView(secondImage)
                    .load(res)
                    .placeholder(null as android.graphics.drawable.Drawable?)
                    .into(secondImage)
            }
            // Fully transparent white means no explicit color, so the theme attribute is used
            val backgroundColor = colors.background.let {
                if (it == 0xFFFFFF) {
                    val typedValue = TypedValue()
                    root.context.theme.resolveAttribute(ThemeAttrs.headerBackground, typedValue, true)
                    // With resolveRefs true, data holds the resolved value of the attribute.
                    typedValue.data
                } else {
                    it
                }
            }
            root.background = TriangleColorDrawable().apply { setColor(backgroundColor) }
            value1.also {
                ThemeUtils.applyTextColor(it, colors.accent)
                setTextFrom(it, title)
            }.apply {
                // The check runs after setTextFrom, so visibility follows the text actually set.
                visibility = if (text.isBlank()) View.GONE else View.VISIBLE
            }
            value2.also {
                ThemeUtils.applyTextColor(it, colors.accent)
                setTextFrom(it, subtitle)
            }.apply {
                visibility = if (text.isBlank()) View.GONE else View.VISIBLE
            }
            setOnClickAction(root, onClick)
            icon.also {
                it.visibility = if (showIcon) View.VISIBLE else View.GONE
            }.also {
                ThemeUtils.tintImageButton(it, colors.accent)
            }
        }
    }

    class ProductInfoHeaderHolder : EpoxyHolder() {

        /**
         * Set in bindView; reading it earlier throws UninitializedPropertyAccessException.
         */
        lateinit var binding: ProductInfoHeaderImageBinding
            private set

        override fun bindView(view: View) {
            binding = ProductInfoHeaderImageBinding.bind(view)
        }
    }

    /**
     * Returns this model for chaining; the handler takes effect at the next bind.
     */
    fun setOnClickListener(
        onClickListener: () -> Unit
    ): ProductInfoHeaderImageModel = apply {
        onClick = onClickListener
    }
}
