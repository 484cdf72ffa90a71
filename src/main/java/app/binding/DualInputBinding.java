/*
 * Finds three buttons and two text-input pairs (an edit field and its layout) under a root view
 * and holds them as fields. bindViews checks each view in a fixed order and stops at the first one
 * missing, reporting its resource name in a NullPointerException. inflateViews inflates the layout
 * straight into a caller-given parent and then binds from that parent, so the parent itself
 * becomes the binding's root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.res.IdResources;
import app.res.LayoutResources;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DualInputBinding implements ViewBinding {

    /**
     * Held as a plain View because, via inflateViews, it is the caller's parent rather than a node
     * of the inflated layout.
     */
    private final View root;
    public final Button firstButton;
    public final Button secondButton;
    public final Button thirdButton;
    public final TextInputEditText firstInput;
    public final TextInputLayout firstLayout;
    public final TextInputEditText secondInput;
    public final TextInputLayout secondLayout;

    private DualInputBinding(
            View root,
            Button firstButton,
            Button secondButton,
            Button thirdButton,
            TextInputEditText firstInput,
            TextInputLayout firstLayout,
            TextInputEditText secondInput,
            TextInputLayout secondLayout) {
        this.root = root;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.firstInput = firstInput;
        this.firstLayout = firstLayout;
        this.secondInput = secondInput;
        this.secondLayout = secondLayout;
    }

    public static DualInputBinding bindViews(View root) {
        // id always holds the most recently searched id, and the error path after the nested
        // checks reads it to name the first view not found. Example: if firstButton and
        // secondButton exist but thirdButton does not, the message names dualThirdButton.
        int id = IdResources.dualFirstButton;

        Button firstButton = (Button) ViewBindings.findChildViewById(root, id);
        if (firstButton != null) {

            id = IdResources.dualSecondButton;

            Button secondButton = (Button) ViewBindings.findChildViewById(root, id);
            if (secondButton != null) {

                id = IdResources.dualThirdButton;

                Button thirdButton = (Button) ViewBindings.findChildViewById(root, id);
                if (thirdButton != null) {

                    id = IdResources.dualFirstInput;

                    TextInputEditText firstInput = (TextInputEditText) ViewBindings.findChildViewById(root, id);
                    if (firstInput != null) {

                        id = IdResources.dualFirstLayout;

                        TextInputLayout firstLayout = (TextInputLayout) ViewBindings.findChildViewById(root, id);
                        if (firstLayout != null) {

                            id = IdResources.dualSecondInput;

                            TextInputEditText secondInput = (TextInputEditText) ViewBindings.findChildViewById(root, id);
                            if (secondInput != null) {

                                id = IdResources.dualSecondLayout;

                                TextInputLayout secondLayout = (TextInputLayout) ViewBindings.findChildViewById(root, id);
                                if (secondLayout != null) {

                                    return new DualInputBinding(root, firstButton, secondButton, thirdButton, firstInput, firstLayout, secondInput, secondLayout);
                                }

                            }

                        }

                    }

                }

            }

        }
        // Only reached when some lookup returned null; getResourceName turns the numeric id into a
        // readable name for the message.
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * parent must not be null because the layout is inflated directly into it, with no other root
     * to hold the views.
     */
    public static DualInputBinding inflateViews(LayoutInflater layoutInflater, ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        } else {
            // The two-argument inflate with a non-null parent attaches the inflated views to
            // parent and returns parent, so bindViews must search parent, not a separate inflated
            // view.
            layoutInflater.inflate(LayoutResources.dualInputLayout, parent);
            return bindViews(parent);
        }
    }

    @Override
    public View getRoot() {
        return root;
    }
}
