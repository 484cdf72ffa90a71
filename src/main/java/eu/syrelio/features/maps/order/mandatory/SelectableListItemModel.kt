/*
 * Epoxy model for one selectable text row that shows a label, an optional icon and a checked
 * state, and runs a click callback. The isCheckbox flag picks the layout in getDefaultLayout and,
 * through createNewHolder, the generated binding the holder reads, so root and text come from the
 * inflated layout. A full bind and a rebind under the same id both go through bindView. Given the
 * previous model, bindView updates only the parts whose values changed.
 */
package eu.syrelio.features.maps.order.mandatory

import android.view.Gravity
import android.view.View
import android.widget.CheckedTextView
import androidx.core.content.ContextCompat
import app.binding.CheckedItemBinding
import app.binding.CheckedOptionBinding
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyModelWithHolder
import eu.syrelio.features.maps.DrawableScalingKt.scaleDrawable
import res.Layouts
import text.Text
import text.TextViewExtensionsKt.setTextFrom
import theme.ColorScheme
import theme.ThemeUtils

data class SelectableListItemModel(
    private val isCheckbox: Boolean,
    private val text: Text,
    private val colors: ColorScheme,
    private val checked: Boolean,
    private val icon: Int = 0,
) : EpoxyModelWithHolder<SelectableListItemModel.SelectableListItemHolder>() {

    /**
     * Called each time the view is clicked
     */
    private var onClick: (() -> Unit)? = null

    override fun getDefaultLayout(): Int {
        return if (isCheckbox) {
            Layouts.checkedOption
        } else {
            Layouts.checkedItem
        }
    }

    override fun bind(holder: SelectableListItemHolder) {
        bindView(holder, null)
    }

    private fun handleClick(view: View) {
        onClick?.invoke()
    }

    /**
     * Passing isCheckbox keeps the holder's binding choice in step with the layout returned by
     * getDefaultLayout.
     */
    override fun createNewHolder(parent: android.view.ViewParent): SelectableListItemHolder = SelectableListItemHolder(isCheckbox)

    override fun bind(holder: SelectableListItemHolder, previouslyBoundModel: EpoxyModel<*>) {
        // Epoxy's default bind(holder, previous) falls back to bind(holder), so a different id
        // ends in bindView with no previous model, which sets every part.
        if (previouslyBoundModel.id() != id()) {
            // Different model id - bind everything from scratch
            super.bind(holder, previouslyBoundModel)
            return
        }
        // A previous model of another class casts to null here, which also forces a full bind.
        bindView(holder, previouslyBoundModel as? SelectableListItemModel)
    }

    private fun bindView(holder: SelectableListItemHolder, previous: SelectableListItemModel?) {
        val view = holder.text

        // Display the appropriate text
        if (previous == null || previous.text != text) {
            setTextFrom(view, text)
        }

        // Set the icon
        if (previous == null || previous.icon != icon) {
            view.apply {
                // An icon of 0 means no icon. Otherwise the drawable is passed through
                // scaleDrawable with 24f and placed in the start slot, while the top, end and
                // bottom drawables stay as they were.
                setCompoundDrawablesRelative(
                    icon.takeIf { it != 0 }
                        ?.let { resId -> ContextCompat.getDrawable(context, resId) }
                        ?.let { scaleDrawable(it, holder.text.resources.displayMetrics, 24f, false) },
                    compoundDrawablesRelative[1],
                    compoundDrawablesRelative[2],
                    compoundDrawablesRelative[3]
                )
            }
        }

        // Apply the colors
        if (previous == null || previous.colors != colors) {
            ThemeUtils.tintCompoundDrawables(Gravity.CENTER_VERTICAL, view, colors.accent)
        }

        // The listener is set on every bind, so clicks reach the onClick of the model bound most
        // recently.
        holder.root.setOnClickListener(this::handleClick)

        // Update the checked state
        if (previous == null || view.isChecked != checked) {
            view.isChecked = checked
        }
    }

    /**
     * onClick is not a constructor property, so the data class equals and hashCode ignore it, and
     * a changed callback alone does not make two models differ.
     */
    fun setOnClick(onClick: (() -> Unit)?) {
        this.onClick = onClick
    }

    class SelectableListItemHolder(private val checkable: Boolean) : EpoxyHolder() {

        lateinit var root: View
        lateinit var text: CheckedTextView

        /**
         * checkable comes from isCheckbox of the model that created the holder, so it picks the
         * binding that matches the layout that model inflated.
         */
        override fun bindView(itemView: View) {
            if (checkable) {
                CheckedOptionBinding.bind(itemView).also {
                    root = it.root
                    text = it.text1
                }
            } else {
                CheckedItemBinding.bind(itemView).also {
                    root = it.root
                    text = it.text1
                }
            }
        }
    }
}
