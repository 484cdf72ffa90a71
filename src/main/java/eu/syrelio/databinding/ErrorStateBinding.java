/*
 * Binds the error state layout, a LinearLayout root holding the errorText TextView; inflate
 * creates the tree and bind attaches the binding to an existing one.
 */
package eu.syrelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.syrelio.R;

/**
 * Binding for error_state: the message shown when the order could not be loaded.
 */
public final class ErrorStateBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView errorText;

    private ErrorStateBinding(@NonNull LinearLayout rootView, @NonNull TextView errorText) {
        this.rootView = rootView;
        this.errorText = errorText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ErrorStateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching; with attachToParent true the root is
        // added to parent afterwards, so parent must then be non-null.
        View root = inflater.inflate(R.layout.error_state, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ErrorStateBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.errorText;
            // The lookup searches below rootView; if no view has this ID, the block is left and
            // bind throws NullPointerException naming errorText.
            TextView errorText = ViewBindings.findChildViewById(rootView, id);
            if (errorText == null) {
                break missingId;
            }

            // Requires a LinearLayout root, or the cast throws ClassCastException.
            return new ErrorStateBinding((LinearLayout) rootView, errorText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
