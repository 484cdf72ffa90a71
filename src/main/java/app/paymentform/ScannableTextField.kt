/*
 * Form field controller that lays out an EditText and an image button side by side in a horizontal
 * row. Typed text flows into the form model under the field's name through a TextWatcher, and
 * syncText copies the model value into the EditText when the view is built. Pressing the button
 * opens a barcode scanner fragment over the activity's content, and its callback sets the
 * EditText, so the watcher stores the scanned value too. getEditText finds the EditText by the
 * per-instance viewId, so it depends on the view built by createFieldView.
 */
package app.paymentform

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import app.res.DrawableRes
import eu.syrelio.features.payment.addpaymentmethod.standard.BarcodeScannerFragment
import com.github.dkharrat.nexusdialog.controllers.EditTextController
import com.github.dkharrat.nexusdialog.validations.InputValidator
import layout.ViewIdGenerator

/**
 * Text form field with a button that fills it from a scanned barcode.
 */
class ScannableTextField(
    context: Context,
    key: String?,
    label: String?,
    private val hint: String?,
    validators: Set<InputValidator>,
    type: Int
) : EditTextController(context, key, label, hint, validators, type) {

    /**
     * Generated once per field so getEditText can find the same EditText inside the view.
     */
    private val viewId = ViewIdGenerator.generateId()

    /**
     * A null model value shows as empty text. setText runs only when the text differs, because
     * setText fires afterTextChanged, which writes the value back to the model.
     */
    private fun syncText(text: EditText) {
        val value = model.getValue(name)?.toString() ?: ""
        if (value != text.text.toString()) {
            text.setText(value)
        }
    }

    private fun launchScanner(button: ImageButton,
                              editText: EditText, it: View?) {
        // The button's context must be an AppCompatActivity; any other context makes this cast
        // throw ClassCastException.
        val activity = button.context as AppCompatActivity
        val fragment =
            BarcodeScannerFragment()
        // android.R.id.content is the activity's root content container, so the scanner appears
        // over the whole screen.
        fragment.showIn( android.R.id.content,activity.supportFragmentManager)
        {
            editText.setText(it)
        }
    }

    override fun createFieldView(): View? {
        val text = EditText(context).apply {
            id = viewId

            setSingleLine(!isMultiLine())

            val hint = this@ScannableTextField.hint
            if (hint != null) this.hint = hint

            inputType = this@ScannableTextField.inputType
            // The model value is copied in before the watcher is added, so this first fill does
            // not write back to the model.
            syncText(this)

            addTextChangedListener(object : TextWatcher {

                override fun afterTextChanged(editable: Editable) {
                    // Every edit is stored in the model under name.
                    model.setValue(name, this@apply.text.toString())
                }

                override fun beforeTextChanged(
                    charSequence: CharSequence,
                    start: Int,
                    count: Int,
                    after: Int
                ) {

                }

                override fun onTextChanged(
                    charSequence: CharSequence,
                    start: Int,
                    before: Int,
                    count: Int
                ) {

                }
            })
        }

        val root = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            layoutParams = ViewGroup.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }

        val scanButton =  ImageButton(context).apply {
            setImageResource(DrawableRes.barcodeScan)
            setOnClickListener {
                launchScanner(this, text, it )
            }
        }

        // A width of 0 with weight 1 gives the EditText all the row width left after the button's
        // wrap-content width.
        val textParams = LinearLayout.LayoutParams(
            0,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            weight = 1.0f
        }

        // The EditText is added before the button, so the text comes first in the row and the scan
        // button follows it.
        root.addView(text, textParams)
        root.addView(
            scanButton,
            LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        )

        return root

    }

    /**
     * Throws if the view contains no view with viewId.
     */
    override fun getEditText(): EditText =
        ViewCompat.requireViewById(view, viewId)

}
