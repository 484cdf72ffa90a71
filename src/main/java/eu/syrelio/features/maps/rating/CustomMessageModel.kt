/*
 * Backs one Epoxy row that pairs a checkbox with a free-text field for a custom message. The
 * Holder inflates the binding once, gives the checkbox a check icon that only appears in the
 * checked state, and attaches one text watcher that forwards to whatever callback the current bind
 * has set. Each bind makes the views match the model's constructor values, so a user's toggle is
 * reported to the listener and then reverted instead of being kept. Equality over those four
 * values decides when Epoxy rebinds.
 */
package eu.syrelio.features.maps.rating

import android.content.Context
import android.graphics.drawable.StateListDrawable
import android.view.View
import android.view.ViewParent
import android.view.inputmethod.InputMethodManager
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder
import app.binding.FormFieldBinding
import eu.syrelio.features.maps.active.OrderMessageActivity
import res.Drawables
import res.Layouts
import textwatch.SimpleTextWatcher as TextChangeCallback
import keyboard.KeyboardUtils.hideKeyboard

internal class CustomMessageModel(
        private val message: OrderMessageActivity.Message,
        private val currentMessage: String,
        private val checked: Boolean,
        private val active: Boolean) : EpoxyModelWithHolder<CustomMessageModel.Holder>() {
    class Holder : EpoxyHolder() {
        /**
         * Created and attached once per holder; each bind only swaps textListener, so listeners
         * never pile up on the field.
         */
        private val textWatcher = TextChangeWatcher()

        lateinit var binding: FormFieldBinding
        /**
         * Left null while bind writes text, so programmatic changes are not reported as typing.
         */
        var textListener: ((String) -> Unit)? = null

        override fun bindView(itemView: View) {
            binding = FormFieldBinding.bind(itemView)
            // Only the checked state is given a drawable, so the unchecked box shows no icon.
            val drawable = StateListDrawable()
            val check = VectorDrawableCompat.create(binding.agreeCheckBox.resources, Drawables.checkedIcon,
                    binding.agreeCheckBox.context.theme)
            drawable.addState(intArrayOf(android.R.attr.state_checked), check)
            // setCompoundDrawablesRelative uses the drawable's current bounds, so they must be set
            // or the icon has zero size.
            drawable.setBounds(0, 0, check!!.intrinsicWidth, check.intrinsicHeight)
            binding.agreeCheckBox.setCompoundDrawablesRelative(null, null, drawable, null)
            binding.inputField.addTextChangedListener(textWatcher)
        }

        private inner class TextChangeWatcher : TextChangeCallback() {
            override fun onTextChanged(text: String) {
                textListener?.invoke(text)
            }
        }
    }

    private var checkedListener: ((Boolean) -> Unit)? = null
    private var textListener: ((String) -> Unit)? = null

    /**
     * Reports the constructor value, not the on-screen box; the JvmName gives Java callers
     * isChecked().
     */
    val isChecked: Boolean
        @JvmName("isChecked") get() = checked

    /**
     * Returns this so the setters can be chained while building the model.
     */
    fun setCheckedListener(listener: ((Boolean) -> Unit)?): CustomMessageModel {
        checkedListener = listener
        return this
    }

    fun setTextListener(listener: ((String) -> Unit)?): CustomMessageModel {
        textListener = listener
        return this
    }

    /**
     * If showSoftInput fails right after focus, for example before the window is ready, it is
     * retried once after the view's pending work.
     */
    fun showKeyboard(view: TextView) {
        if (view.requestFocus()) {
            val imm = view.context.getSystemService(
                    Context.INPUT_METHOD_SERVICE) as InputMethodManager
            if (!imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)) {
                view.post { imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT) }
            }
        }
    }

    override fun bind(holder: Holder) {
        with(holder.binding) {
            // Must run before the new listener is set, because it clears the old one so reverting
            // the box does not report a change.
            syncCheckBox(agreeCheckBox)
            agreeCheckBox.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
                override fun onCheckedChanged(v: CompoundButton, isChecked: Boolean) {
                    // The box keeps showing the model's state; the new state only goes to the listener
                    v.setOnCheckedChangeListener(null)
                    // Detaching the listener first keeps this revert from calling onCheckedChanged
                    // again.
                    v.isChecked = this@CustomMessageModel.isChecked
                    v.setOnCheckedChangeListener(this)
                    // isChecked here is the parameter, the state the user asked for, not the model
                    // property.
                    checkedListener?.invoke(isChecked)
                }
            })
            if (active.not()) {
                prepareInput(this)
            } else {
                focusInput(this)
            }
            inputLayout.isVisible = active
            inputField.hint = message.title
            // Skipping setText when the text already matches keeps the cursor and avoids a
            // redundant change while the user types.
            holder.textListener = null
            if (inputField.text.toString() != currentMessage) {
                inputField.setText(currentMessage)
            }
            // The lambda reads the model's textListener when called, so a later setTextListener
            // still takes effect.
            holder.textListener = { text -> textListener?.invoke(text) }
        }
    }

    override fun getDefaultLayout(): Int = Layouts.customMessage

    override fun createNewHolder(parent: ViewParent) = Holder()

    private fun prepareInput(binding: FormFieldBinding) {
        binding.inputField.isFocusable = false
        binding.inputField.isFocusableInTouchMode = true
        hideKeyboard(binding.inputField)
    }

    private fun focusInput(binding: FormFieldBinding) {
        showKeyboard(binding.inputField)
    }

    private fun syncCheckBox(checkBox: CheckBox) {
        // Changes the box only when it differs, with the listener removed so the previous bind's
        // handler cannot fire; bind sets a fresh one right after.
        if (checkBox.isChecked != checked) {
            checkBox.setOnCheckedChangeListener(null)
            checkBox.isChecked = checked
        }
    }

    /**
     * Listeners are left out, so models that differ only in callbacks count as equal and are not
     * rebound.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CustomMessageModel) return false

        if (message != other.message) return false
        if (currentMessage != other.currentMessage) return false
        if (checked != other.checked) return false
        if (active != other.active) return false

        return true
    }

    override fun hashCode(): Int {
        // Built from the same four values as equals, so equal models get equal hashes.
        var result = message.hashCode()
        result = 31 * result + currentMessage.hashCode()
        result = 31 * result + (if (checked) 1 else 0)
        result = 31 * result + (if (active) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "CustomMessageModel(message=$message, currentMessage=$currentMessage, checked=$checked, active=$active)"
    }
}
