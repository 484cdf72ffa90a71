/*
 * Binds a single label TextView, using whatever view is passed in as the root. Unlike most
 * bindings here, inflate merges the layout's content into a required parent and binds the parent
 * itself, so getRoot returns that parent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.IdResources;
import app.res.LayoutResources;

public final class IncludedLabelBinding implements ViewBinding {
    public final TextView labelView;

    private final View rootView;

    private IncludedLabelBinding(View rootView, TextView labelView) {
        this.rootView = rootView;
        this.labelView = labelView;
    }

    public static IncludedLabelBinding bind(View view) {
        // The lookup uses the same id constant as the card bindings' third text.
        int id = IdResources.cardThirdText;
        TextView labelView = (TextView) ViewBindings.findChildViewById(view, id);
        if (labelView != null)
            return new IncludedLabelBinding(view, labelView);
        String resourceName = view.getResources().getResourceName(id);
        String message = "Missing required view with ID: ".concat(resourceName);
        throw new NullPointerException(message);
    }

    public static IncludedLabelBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // A null parent is refused at once with a NullPointerException whose message is "parent".
        // Otherwise the label is searched for beneath the parent after inflation.
        if (parent != null) {
            // The layout is inflated straight into the parent, which then serves as the root.
            inflater.inflate(LayoutResources.includedLabel, parent);
            return bind(parent);
        }
        throw new NullPointerException("parent");
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
