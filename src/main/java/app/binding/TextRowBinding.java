/*
 * Binds a LinearLayout row holding one TextView found by id beneath it, throwing a
 * NullPointerException naming that id if it is absent.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.res.IdResources;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TextRowBinding implements ViewBinding {

    private final LinearLayout root;
    public final TextView text;

    private TextRowBinding(LinearLayout root, TextView text) {
        this.root = root;
        this.text = text;
    }

    public static TextRowBinding bindViews(View root) {
        int id = IdResources.rowText;


        TextView text = (TextView) ViewBindings.findChildViewById(root, id);
        if (text != null) {

            // The root is cast only after the text view is found, so a missing child is reported
            // before a root of the wrong type.
            LinearLayout rv = (LinearLayout) root;
            return new TextRowBinding(rv, text);
        }
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
