/*
 * Shows a themed text-input dialog and exposes its result as an RxJava Maybe. The Maybe emits the
 * entered text when the user confirms and completes empty when the user cancels. An optional
 * validator decides whether the text is acceptable. A private text watcher re-runs that validator
 * on every edit to enable or disable the confirm button, and the keyboard Done action is checked
 * against the same validator.
 */
package app.dialogs

import android.content.Context
import android.text.InputType
import android.view.LayoutInflater
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.Button
import androidx.annotation.StyleRes
import androidx.appcompat.app.AlertDialog
import app.binding.EditTextBinding
import io.reactivex.Maybe
import text.Text
import text.Text.ResText
import textwatch.SimpleTextWatcher

class TextPrompt(
    private val context: Context,
    @StyleRes private val theme: Int,
) {

    fun show(
        title: Text,
        value: String,
        hint: Text,
        message: Text?,
        inputType: Int,
        confirmButtonText: Text,
    ): Maybe<String> {
        // Forwards to showValidated with the default cancel label and a validator that accepts any
        // text, so the confirm button is always enabled.
        return showValidated(
            title,
            value,
            hint,
            message,
            inputType,
            confirmButtonText,
        )
    }

    fun showValidated(
        title: Text,
        value: String,
        hint: Text,
        message: Text? = null,
        inputType: Int = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE,
        confirmButtonText: Text = ResText(android.R.string.ok),
        cancelButtonText: Text = ResText(android.R.string.cancel),
        validate: (CharSequence) -> Boolean = AcceptAllValidator,
    ): Maybe<String> {
        // Nothing is built until subscription, and each subscriber gets its own new dialog. The
        // positive button emits the current text, while cancelling or the negative button
        // completes without a value.
        return Maybe.create { emitter ->
            val binding = EditTextBinding.inflate(LayoutInflater.from(context))
            binding.editText.setHint(hint.resolve(context))
            binding.editText.setText(value)
            // Puts the cursor after the prefilled value, so typing appends instead of inserting at
            // the start.
            binding.editText.setSelection(binding.editText.length())
            binding.editText.inputType = inputType
            val alert = AlertDialog.Builder(context, theme)
                .setTitle(title.resolve(context))
                .setMessage(message?.resolve(context))
                .setView(binding.root)
                .setOnCancelListener { emitter.onComplete() }
                .setNegativeButton(cancelButtonText.resolve(context)) { _, _ -> emitter.onComplete() }
                .setPositiveButton(confirmButtonText.resolve(context)) { _, _ ->
                    emitter.onSuccess(binding.editText.text.toString())
                }
                .create()

            binding.editText.requestFocus()
            // Asks for the soft keyboard to be visible when the dialog window opens, together with
            // the focus requested just above.
            alert.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
            alert.show()

            // This must come after show(), because AlertDialog only creates its buttons once the
            // dialog is shown.
            val button = alert.getButton(AlertDialog.BUTTON_POSITIVE)

            binding.editText.addTextChangedListener(ValidationWatcher(button, validate))
            // The watcher only reacts to later edits, so the initial enabled state is computed
            // here from the prefilled value; for example, an empty value with a non-empty check
            // starts disabled.
            button.isEnabled = validate(binding.editText.text.toString())

            binding.editText.setOnEditorActionListener { v, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    val text = v.text.toString()
                    if (validate(text)) {
                        emitter.onSuccess(text)
                        alert.dismiss()
                    }
                    // Invalid text still consumes Done, so the dialog stays open rather than
                    // taking the keyboard's default action.
                    true
                } else {
                    // Other IME actions are left to default handling.
                    false
                }
            }
        }
    }

    /**
     * Ties the confirm button's enabled state to the validator on every reported text change.
     */
    private class ValidationWatcher(
        private val button: Button,
        private val validate: (CharSequence) -> Boolean,
    ) : SimpleTextWatcher() {
        override fun onTextChanged(text: String) {
            button.isEnabled = validate(text)
        }
    }

    private object AcceptAllValidator : (CharSequence) -> Boolean {
        override fun invoke(value: CharSequence): Boolean = true
    }

    companion object
}
