package eu.syrelio.features.login.signin

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import app.res.AppColors
import app.res.AttrResources
import app.res.StyleableAttrs

/**
 * Extension of [androidx.appcompat.widget.AppCompatButton] to implement a third state.
 * State may be "enabled and valid", "enabled and invalid" or "disabled" / "disabled and invalid"
 * This button forwards its [setOnClickListener] behavior to be called only for "enabled and valid" states
 * and calls the "invalid click" listener only for "enabled and invalid" states
 */
class FormButton : AppCompatButton {

    var onInvalidClickListener: View.OnClickListener? = null
    /**
     * Receives clicks only while isValid is true; the superclass listener is always the dispatcher
     * set in the constructor.
     */
    private var validClickListener: View.OnClickListener? = null

    var isValid: Boolean = false
        set(valid) {
            // Skipping equal values avoids rebuilding the drawable state when nothing changed.
            if (field != valid) {
                field = valid
                refreshDrawableState()
            }
        }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        context.obtainStyledAttributes(attrs, StyleableAttrs.formButton, 0, 0).also { typedArray: TypedArray ->
            isValid = typedArray.getBoolean(StyleableAttrs.formButtonValid, false)
            supportBackgroundTintList = typedArray.getColorStateList(StyleableAttrs.formButtonBackgroundTint)
                    ?: ContextCompat.getColorStateList(context, AppColors.formButtonBackground)
            typedArray.recycle()
        }
        // Installed once through super so the override below cannot replace the dispatcher; later
        // listeners are only stored.
        super.setOnClickListener(VariableClickDispatcher())
    }

    override fun drawableStateChanged() {
        super.drawableStateChanged()
        // Forces the tinted background to redraw so the valid state shows at once.
        invalidateDrawable(background)
        invalidate()
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // Reserves one extra slot for the valid state merged below.
        val drawableState: IntArray = super.onCreateDrawableState(extraSpace + 1)
        if (isValid) {
            View.mergeDrawableStates(drawableState, VALID_STATE_SET)
        }
        return drawableState
    }

    override fun setOnClickListener(listener: View.OnClickListener?) {
        validClickListener = listener
    }

    /**
     * Chooses the listener at click time, so toggling isValid after listeners are set takes effect
     * on the next click.
     */
    inner class VariableClickDispatcher : View.OnClickListener {
        override fun onClick(view: View?) {
            if (isValid) {
                validClickListener?.onClick(view)
            } else {
                onInvalidClickListener?.onClick(view)
            }
        }
    }

    companion object {
        private val VALID_STATE_SET = intArrayOf(AttrResources.stateValid)
    }
}
