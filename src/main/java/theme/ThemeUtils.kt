/*
 * Stateless helpers that set colours on views from a single colour int or a ColorScheme; the
 * scheme's accent colours text, icons, borders and dialog buttons, while its background tints
 * filled buttons. Each call changes the view at once, and nothing is remembered.
 */
package theme

import android.content.DialogInterface
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.widget.CheckedTextView
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.appcompat.app.AlertDialog
import androidx.core.view.ViewCompat
import androidx.core.widget.CompoundButtonCompat
import androidx.core.widget.ImageViewCompat
import androidx.core.widget.TextViewCompat
import com.google.android.material.textfield.TextInputLayout
import eu.syrelio.common.ProgressButton

/**
 * Applies a product's colours to views.
 */
object ThemeUtils {

    /**
     * Tints the compound drawables on the sides the gravity mask names (CENTER_VERTICAL: start and
     * end, CENTER_HORIZONTAL: top and bottom), and the check mark of check boxes.
     */
    fun tintCompoundDrawables(gravityMask: Int, view: TextView, @ColorInt color: Int) {
        val tint = ColorStateList.valueOf(color)
        val drawables = view.compoundDrawablesRelative
        // The masked bits must equal the centre value exactly: Gravity.CENTER sets both flags and
        // tints all four drawables, CENTER_VERTICAL alone tints start and end, and TOP tints none
        // of them.
        val sides = (gravityMask and Gravity.VERTICAL_GRAVITY_MASK == Gravity.CENTER_VERTICAL)
        val ends = (gravityMask and Gravity.HORIZONTAL_GRAVITY_MASK == Gravity.CENTER_HORIZONTAL)
        // The relative array is start, top, end, bottom, so even indexes are start and end and odd
        // ones are top and bottom.
        drawables.forEachIndexed { index, drawable ->
            if (drawable != null && (if (index % 2 == 0) sides else ends)) {
                // mutate() gives the drawable its own state, so the tint doesn't reach other views
                // sharing it.
                drawable.mutate().setTintList(tint)
            }
        }
        // Runs whatever the mask, and covers CheckBox and RadioButton through CompoundButton.
        when (view) {
            is CompoundButton -> CompoundButtonCompat.setButtonTintList(view, tint)
            is CheckedTextView -> view.checkMarkTintList = tint
        }
    }

    fun applyTo(dialog: AlertDialog, scheme: ColorScheme) {
        // getButton returns null until the dialog is shown, so a call before show() leaves the
        // buttons as they are.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE)?.setTextColor(scheme.accent)
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE)?.setTextColor(scheme.accent)
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL)?.setTextColor(scheme.accent)
    }

    fun applyTextColors(view: TextView, scheme: ColorScheme) {
        view.setTextColor(scheme.accent)
        TextViewCompat.setCompoundDrawableTintList(view, ColorStateList.valueOf(scheme.accent))
    }

    fun applyRoundedBackground(radiusDp: Int, view: View, @ColorInt color: Int) {
        view.background = GradientDrawable().apply {
            // Converts dp to pixels: 8 dp at density 2.0 gives a 16 px radius. The new drawable
            // replaces any existing background.
            cornerRadius = radiusDp * view.resources.displayMetrics.density
            setColor(color)
        }
    }

    fun applyBackgroundColor(view: View, @ColorInt color: Int) {
        view.setBackgroundColor(color)
    }

    fun applyTextColor(view: TextView, @ColorInt color: Int) {
        view.setTextColor(color)
    }

    /**
     * A filled button in the scheme: background in the scheme's background, text in its accent.
     */
    fun applyColors(button: TextView, scheme: ColorScheme) {
        // Tints the existing background and keeps its shape, whereas applyBackgroundColor replaces
        // the background with a flat colour.
        ViewCompat.setBackgroundTintList(button, ColorStateList.valueOf(scheme.background))
        button.setTextColor(scheme.accent)
    }

    fun tintBackground(view: View, @ColorInt color: Int) {
        ViewCompat.setBackgroundTintList(view, ColorStateList.valueOf(color))
    }

    fun tintButton(button: TextView, @ColorInt color: Int) {
        button.setTextColor(color)
    }

    fun tintProgressButton(button: ProgressButton, @ColorInt color: Int) {
        button.setTextColor(color)
    }

    fun tintImageButton(button: ImageView, @ColorInt color: Int) {
        ImageViewCompat.setImageTintList(button, ColorStateList.valueOf(color))
    }

    fun tintInputLayout(layout: TextInputLayout, scheme: ColorScheme) {
        layout.boxStrokeColor = scheme.accent
        layout.hintTextColor = ColorStateList.valueOf(scheme.accent)
    }
}
