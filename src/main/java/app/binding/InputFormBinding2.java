/*
 * Gives typed access to the four controls of a form laid out in a LinearLayout: a submit button, a
 * text field, an icon and an image delete button. bind checks the four ids in a fixed order and
 * shares one id variable between the search and the error path. Only a full set yields a binding;
 * the first absent view ends the search with a NullPointerException that names it.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.IdResources;

public final class InputFormBinding2 implements ViewBinding {
    private final LinearLayout rootView;

    public final Button submitButton;
    public final EditText inputField;
    public final ImageView inputIcon;
    public final ImageButton deleteButton;

    private InputFormBinding2(LinearLayout rootView, Button submitButton,
            EditText inputField, ImageView inputIcon, ImageButton deleteButton) {
        this.rootView = rootView;
        this.submitButton = submitButton;
        this.inputField = inputField;
        this.inputIcon = inputIcon;
        this.deleteButton = deleteButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static InputFormBinding2 bind(@NonNull View rootView) {
        int id;
        // A missing view leaves this block and is reported below.
        missingId: {
            id = IdResources.submitButton;
            Button submitButton = ViewBindings.findChildViewById(rootView, id);
            if (submitButton == null) break missingId;
            id = IdResources.inputField;
            EditText inputField = ViewBindings.findChildViewById(rootView, id);
            if (inputField == null) break missingId;
            id = IdResources.inputIcon;
            ImageView inputIcon = ViewBindings.findChildViewById(rootView, id);
            if (inputIcon == null) break missingId;
            id = IdResources.deleteButton;
            ImageButton deleteButton = ViewBindings.findChildViewById(rootView, id);
            if (deleteButton == null) break missingId;

            // The root must itself be a LinearLayout: it is cast, not searched, and
            // findChildViewById looks only below it.
            return new InputFormBinding2((LinearLayout) rootView,
                    submitButton, inputField, inputIcon,
                    deleteButton
            );
        }

        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }


}
