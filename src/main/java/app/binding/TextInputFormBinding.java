/*
 * Binds a LinearLayout form to a frame, two ProgressButtons, email and password inputs each with
 * their TextInputLayout, and a title. bind looks up the eight children in a fixed order: frame,
 * progress button, email input and layout, password input and layout, submit button, then title.
 * It returns a binding only when all of them are present. The first missing id stops the search
 * and is named in a thrown NullPointerException. inflate builds the form from its layout resource,
 * attaches it when asked and hands it to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.res.IdResources;
import app.res.LayoutResources;
import eu.syrelio.common.ProgressButton;

public final class TextInputFormBinding implements ViewBinding {
    public final FrameLayout frameLayout;

    public final ProgressButton progressButton;

    public final TextInputEditText emailInput;

    public final TextInputLayout emailLayout;

    public final TextInputEditText passwordInput;

    public final TextInputLayout passwordLayout;

    public final ProgressButton submitButton;

    public final TextView titleView;

    private final LinearLayout rootView;

    private TextInputFormBinding(LinearLayout rootView, FrameLayout frameLayout, ProgressButton progressButton, TextInputEditText emailInput, TextInputLayout emailLayout, TextInputEditText passwordInput, TextInputLayout passwordLayout, ProgressButton submitButton, TextView titleView) {
        this.rootView = rootView;
        this.frameLayout = frameLayout;
        this.progressButton = progressButton;
        this.emailInput = emailInput;
        this.emailLayout = emailLayout;
        this.passwordInput = passwordInput;
        this.passwordLayout = passwordLayout;
        this.submitButton = submitButton;
        this.titleView = titleView;
    }

    /**
     * Inputs are looked up before their wrapping layouts, so a form missing both the email input
     * and the email layout reports emailInput.
     */
    public static TextInputFormBinding bind(View view) {
        int id = IdResources.inputFormFrame;
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, id);
        if (frameLayout != null) {
            id = IdResources.inputFormProgressButton;
            ProgressButton progressButton = (ProgressButton) ViewBindings.findChildViewById(view, id);
            if (progressButton != null) {
                // Every result is cast to its declared type. For example, a plain EditText under
                // the emailInput id would fail with ClassCastException, not with the missing-view
                // message.
                id = IdResources.emailInput;
                TextInputEditText emailInput = (TextInputEditText) ViewBindings.findChildViewById(view, id);
                if (emailInput != null) {
                    id = IdResources.emailLayout;
                    TextInputLayout emailLayout = (TextInputLayout) ViewBindings.findChildViewById(view, id);
                    if (emailLayout != null) {
                        id = IdResources.passwordInput;
                        TextInputEditText passwordInput = (TextInputEditText) ViewBindings.findChildViewById(view, id);
                        if (passwordInput != null) {
                            id = IdResources.passwordLayout;
                            TextInputLayout passwordLayout = (TextInputLayout) ViewBindings.findChildViewById(view, id);
                            if (passwordLayout != null) {
                                // submitButton is a second ProgressButton looked up by its own id,
                                // separate from the one stored as progressButton.
                                id = IdResources.submitButton;
                                ProgressButton submitButton = (ProgressButton) ViewBindings.findChildViewById(view, id);
                                if (submitButton != null) {
                                    id = IdResources.inputFormTitle;
                                    TextView titleView = (TextView) ViewBindings.findChildViewById(view, id);
                                    if (titleView != null) {
                                        return new TextInputFormBinding((LinearLayout) view, frameLayout, progressButton, emailInput, emailLayout, passwordInput, passwordLayout, submitButton, titleView);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id holds the lookup that failed, which getResourceName turns into the name used in the
        // message.
        String resourceName = view.getResources().getResourceName(id);
        String message = "Missing required view with ID: ".concat(resourceName);
        throw new NullPointerException(message);
    }

    public static TextInputFormBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout parameters. The view is attached later by addView, which
        // throws if attachToParent is true and parent is null.
        View view = inflater.inflate(LayoutResources.textInputForm, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
