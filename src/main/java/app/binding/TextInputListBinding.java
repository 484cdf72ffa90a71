/*
 * Binds a LinearLayout screen with a toolbar, a text input field inside a TextInputLayout, a list,
 * a content frame and a button. inflate creates the layout, optionally attaches it, and passes the
 * root to bind. bind looks up the six children in a fixed order, records the ID of the first one
 * missing, and throws with that ID's resource name. The root cast to LinearLayout happens only
 * after every child lookup has succeeded.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.res.IdResources;
import app.res.LayoutResources;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TextInputListBinding implements ViewBinding {

    @NonNull
    public final Button button;

    @NonNull
    public final FrameLayout contentFrame;

    @NonNull
    public final TextInputEditText inputEditText;

    @NonNull
    public final TextInputLayout inputLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Checks, in order: button, content frame, input field, input layout, list, toolbar. The input
     * field is checked before its surrounding input layout, so a layout missing both reports
     * inputEditText.
     */
    @NonNull
    public static TextInputListBinding bind(@NonNull View rootView) {
        // Set only on a failure branch. It holds the ID of the first missing view for the throw at
        // the end.
        int reID;
        // The button is checked first, so a root with none of the children reports only the
        // button.
        Button button = (Button) ViewBindings.findChildViewById(rootView, IdResources.button);
        if (button != null) {
            FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, IdResources.contentFrame);
            if (frameLayout != null) {
                TextInputEditText textInputEditText = (TextInputEditText) ViewBindings.findChildViewById(rootView, IdResources.inputEditText);
                if (textInputEditText != null) {
                    TextInputLayout textInputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, IdResources.inputLayout);
                    if (textInputLayout != null) {
                        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, IdResources.recyclerView);
                        if (recyclerView != null) {
                            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, IdResources.toolbar);
                            if (toolbar != null) {
                                // The LinearLayout cast runs here, after all six lookups. A wrong
                                // root type therefore surfaces only when no child is missing.
                                return new TextInputListBinding((LinearLayout) rootView, button, frameLayout, textInputEditText, textInputLayout, recyclerView, toolbar);
                            }
                            reID = IdResources.toolbar;
                        } else {
                            // Reached when the button, the frame and both input views were found
                            // but the RecyclerView was not.
                            reID = IdResources.recyclerView;
                        }
                    } else {
                        reID = IdResources.inputLayout;
                    }
                } else {
                    reID = IdResources.inputEditText;
                }
            } else {
                reID = IdResources.contentFrame;
            }
        } else {
            reID = IdResources.button;
        }
        // Only the single ID in reID is reported. getResourceName returns the form
        // package:type/entry and throws Resources.NotFoundException for an unknown ID.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(reID)));
    }

    /**
     * parent may be null only with attach false, because attach true calls addView on it.
     */
    @NonNull
    public static TextInputListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attach) {
        // Passing the parent with attachToRoot false gives the root layout params from the parent
        // without adding it there yet.
        View inflatedView = inflater.inflate(LayoutResources.textInputList, parent, false);
        if (attach) {
            parent.addView(inflatedView);
        }
        return bind(inflatedView);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Private. bind is the only caller, and it passes the children in the order of this parameter
     * list.
     */
    private TextInputListBinding(@NonNull LinearLayout rootView, @NonNull Button button, @NonNull FrameLayout contentFrame, @NonNull TextInputEditText textInputEditText, @NonNull TextInputLayout textInputLayout, @NonNull RecyclerView recyclerView, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.button = button;
        this.contentFrame = contentFrame;
        this.inputEditText = textInputEditText;
        this.inputLayout = textInputLayout;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }
}
