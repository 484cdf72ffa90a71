/*
 * Collects the views of a form layout rooted at a LinearLayout: a submit button, email, password
 * and confirm fields with their layouts, title, subtitle and helper texts, a switch, a button row,
 * and two nested bindings for a header and a footer section. bindViews walks the lookups in a
 * fixed order, builds each nested binding as soon as its view is found, and throws a
 * NullPointerException naming the first missing id. inflateViews inflates the layout, optionally
 * attaches it to a parent, then binds the inflated root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import app.res.IdResources;
import app.res.LayoutResources;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FormBinding implements ViewBinding {

    private final LinearLayout root;
    public final Button submitButton;
    public final TextInputEditText emailInput;
    public final TextInputEditText passwordInput;
    public final TextInputEditText confirmInput;
    /**
     * Nested binding made from the view with id formHeaderSection by FrameLayoutBinding.bind, not
     * a raw view.
     */
    public final FrameLayoutBinding headerSection;
    /**
     * Nested binding built from the formFooterSection view by FlexboxBinding.bind.
     */
    public final FlexboxBinding footerSection;
    public final TextView titleText;
    public final TextView subtitleText;
    public final SwitchCompat toggle;
    public final TextView helperText;
    /**
     * Set to the same LinearLayout as root, so formContainer and getRoot() return one object.
     */
    public final LinearLayout formContainer;
    public final TextInputLayout emailLayout;
    public final TextInputLayout passwordLayout;
    public final LinearLayout buttonRow;
    public final TextInputLayout confirmLayout;

    private FormBinding(
            LinearLayout root,
            Button submitButton,
            TextInputEditText emailInput,
            TextInputEditText passwordInput,
            TextInputEditText confirmInput,
            FrameLayoutBinding headerSection,
            FlexboxBinding footerSection,
            TextView titleText,
            TextView subtitleText,
            SwitchCompat toggle,
            TextView helperText,
            LinearLayout formContainer,
            TextInputLayout emailLayout,
            TextInputLayout passwordLayout,
            LinearLayout buttonRow,
            TextInputLayout confirmLayout) {
        this.root = root;
        this.submitButton = submitButton;
        this.emailInput = emailInput;
        this.passwordInput = passwordInput;
        this.confirmInput = confirmInput;
        this.headerSection = headerSection;
        this.footerSection = footerSection;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.toggle = toggle;
        this.helperText = helperText;
        this.formContainer = formContainer;
        this.emailLayout = emailLayout;
        this.passwordLayout = passwordLayout;
        this.buttonRow = buttonRow;
        this.confirmLayout = confirmLayout;
    }

    public static FormBinding bindViews(View root) {
        // id is overwritten before every lookup so the shared error path after the nesting reports
        // whichever view was missing first; for example, a missing toggle leaves id equal to
        // formToggle.
        int id = IdResources.formSubmitButton;
        Button submitButton = (Button) ViewBindings.findChildViewById(root, id);
        if (submitButton != null) {
            id = IdResources.formEmailInput;
            TextInputEditText emailInput = (TextInputEditText) ViewBindings.findChildViewById(root, id);
            if (emailInput != null) {
                id = IdResources.formPasswordInput;
                TextInputEditText passwordInput = (TextInputEditText) ViewBindings.findChildViewById(root, id);
                if (passwordInput != null) {
                    id = IdResources.formConfirmInput;
                    TextInputEditText confirmInput = (TextInputEditText) ViewBindings.findChildViewById(root, id);
                    if (confirmInput != null) {
                        id = IdResources.formHeaderSection;
                        // Found as a plain View because it is handed to the nested binding rather
                        // than stored directly.
                        View headerAndLabel = ViewBindings.findChildViewById(root, id);
                        if (headerAndLabel != null) {
                            // The header binding is created as soon as its view is found, before
                            // later lookups; if a later view is missing, the exception is thrown
                            // and this binding is dropped.
                            FrameLayoutBinding labelBinding = FrameLayoutBinding.bind(headerAndLabel);
                            id = IdResources.formFooterSection;
                            View flexAndzFlex = ViewBindings.findChildViewById(root, id);
                            if (flexAndzFlex != null) {
                                FlexboxBinding flexBinding = FlexboxBinding.bind(flexAndzFlex);
                                id = IdResources.formTitleText;
                                TextView titleText = (TextView) ViewBindings.findChildViewById(root, id);
                                if (titleText != null) {
                                    id = IdResources.formSubtitleText;
                                    TextView subtitleText = (TextView) ViewBindings.findChildViewById(root, id);
                                    if (subtitleText != null) {
                                        id = IdResources.formToggle;
                                        SwitchCompat toggle = (SwitchCompat) ViewBindings.findChildViewById(root, id);
                                        if (toggle != null) {
                                            id = IdResources.formHelperText;
                                            TextView helperText = (TextView) ViewBindings.findChildViewById(root, id);
                                            if (helperText != null) {
                                                // Cast only once the checks before it have passed; a
                                                // root that is not a LinearLayout throws
                                                // ClassCastException here even if the remaining
                                                // views exist.
                                                LinearLayout rv = (LinearLayout) root;
                                                id = IdResources.formEmailLayout;
                                                TextInputLayout emailLayout = (TextInputLayout) ViewBindings.findChildViewById(root, id);
                                                if (emailLayout != null) {
                                                    id = IdResources.formPasswordLayout;
                                                    TextInputLayout passwordLayout = (TextInputLayout) ViewBindings.findChildViewById(root, id);
                                                    if (passwordLayout != null) {
                                                        id = IdResources.formButtonRow;
                                                        LinearLayout buttonRow = (LinearLayout) ViewBindings.findChildViewById(root, id);
                                                        if (buttonRow != null) {
                                                            id = IdResources.formConfirmLayout;
                                                            TextInputLayout confirmLayout = (TextInputLayout) ViewBindings.findChildViewById(root, id);
                                                            if (confirmLayout != null) {
                                                                return new FormBinding(rv, submitButton, emailInput, passwordInput, confirmInput, labelBinding, flexBinding, titleText, subtitleText, toggle, helperText, rv, emailLayout, passwordLayout, buttonRow, confirmLayout);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Builds the message from the id left by the last lookup, which is the one that returned
        // null.
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * attachToParent decides whether the inflated root is added to parent; parent must be non-null
     * when it is true, since addView is called on it.
     */
    public static FormBinding inflateViews(LayoutInflater layoutInflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false still lets parent supply layout parameters but returns
        // the inflated root, which is what bindViews needs rather than parent.
        View root = layoutInflater.inflate(LayoutResources.formLayout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Bound from the inflated root either way, so the binding's root is the form's
        // LinearLayout, not parent.
        return bindViews(root);
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
