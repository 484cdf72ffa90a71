/*
 * Binds a RelativeLayout that holds an edit field and a message text, exposing both of them plus
 * the layout itself. The two inflate variants feed the inflated root to bind, which looks up the
 * two children and fails with the name of the first missing ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.res.IdResources;
import app.res.LayoutResources;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class EditTextRelativeBinding implements ViewBinding {

    @NonNull
    public final RelativeLayout container;

    @NonNull
    public final EditText editText;

    @NonNull
    public final TextView messageText;

    @NonNull
    private final RelativeLayout rootView;

    /**
     * Looks up the edit field first, then the message text.
     */
    @NonNull
    public static EditTextRelativeBinding bind(@NonNull View rootView) {
        EditText editText = (EditText) ViewBindings.findChildViewById(rootView, IdResources.editText);
        if (editText != null) {
            TextView textView = (TextView) ViewBindings.findChildViewById(rootView, IdResources.messageText);
            if (textView != null) {
                // The cast runs only after both lookups succeed. A non-RelativeLayout root
                // therefore throws ClassCastException only when both children exist.
                RelativeLayout relativeLayout = (RelativeLayout) rootView;
                // The same RelativeLayout is passed twice, so container and the private root refer
                // to one object.
                return new EditTextRelativeBinding(relativeLayout, editText, textView, relativeLayout);
            }
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(IdResources.messageText)));
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(IdResources.editText)));
    }

    @NonNull
    public static EditTextRelativeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment. Without a parent, the root's layout params
        // are not generated from any container.
        return inflateWithParent(inflater, null, false);
    }

    /**
     * When attach is true, parent must not be null, because addView is called on it.
     */
    @NonNull
    public static EditTextRelativeBinding inflateWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attach) {
        View inflatedView = inflater.inflate(LayoutResources.editTextRelative, parent, false);
        if (attach) {
            parent.addView(inflatedView);
        }
        return bind(inflatedView);
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    /**
     * The first and last parameters receive the same object from bind.
     */
    private EditTextRelativeBinding(@NonNull RelativeLayout rootView, @NonNull EditText editText, @NonNull TextView messageTextView, @NonNull RelativeLayout relativeLayout) {
        this.rootView = rootView;
        this.editText = editText;
        this.messageText = messageTextView;
        this.container = relativeLayout;
    }
}
