/*
 * Binds a label and a PIN entry field that the layout inflates directly into a caller's parent;
 * the parent becomes the binding's root and both children are found beneath it, with a
 * NullPointerException naming whichever is missing first.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.res.IdResources;
import app.res.LayoutResources;
import com.alimuzaffar.lib.pin.PinEntryEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PinEntryBinding implements ViewBinding {

    private final View root;
    public final TextView label;
    public final PinEntryEditText pinInput;

    private PinEntryBinding(View root, TextView label, PinEntryEditText pinInput) {
        this.root = root;
        this.label = label;
        this.pinInput = pinInput;
    }

    public static PinEntryBinding bindViews(View root) {
        // If the label is missing, pinInput is never searched and id still equals pinLabel for the
        // error message.
        int id = IdResources.pinLabel;


        TextView label = (TextView) ViewBindings.findChildViewById(root, id);
        if (label != null) {

            id = IdResources.pinInput;

            PinEntryEditText pinInput = (PinEntryEditText) ViewBindings.findChildViewById(root, id);
            if (pinInput != null) {
                return new PinEntryBinding(root, label, pinInput);
            }

        }
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Requires a non-null parent because inflate attaches the layout into it and bindViews then
     * searches that parent.
     */
    public static PinEntryBinding inflateViews(LayoutInflater layoutInflater, ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        } else {
            layoutInflater.inflate(LayoutResources.pinEntryLayout, parent);
            return bindViews(parent);
        }
    }

    @Override
    public View getRoot() {
        return root;
    }
}
