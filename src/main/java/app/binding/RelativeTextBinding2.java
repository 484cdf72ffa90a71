/*
 * Inflates or binds a row layout with a RelativeLayout root and one TextView under
 * IdResources.text.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res.IdResources;
import app.res.LayoutResources;

/**
 * Binding for the relative_text_2 layout: a list row with one text.
 */
public final class RelativeTextBinding2 implements ViewBinding {
    private final RelativeLayout rootView;

    public final TextView text;

    private RelativeTextBinding2(RelativeLayout rootView, TextView text) {
        this.rootView = rootView;
        this.text = text;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * The view is built detached, taking layout params from parent, and is added to parent only
     * when attachToParent is true; parent must then be non-null.
     */
    public static RelativeTextBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutResources.relativeText2, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * Fails with a NullPointerException naming the text id when the view is absent, and with
     * ClassCastException when the root is not a RelativeLayout.
     */
    public static RelativeTextBinding2 bind(View rootView) {
        int id;
        missingId: {
            id = IdResources.text;
            TextView text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) break missingId;
            // Both checks happen at bind time, so a broken row layout fails when the row is bound
            // rather than when its text is set.
            return new RelativeTextBinding2((RelativeLayout) rootView, text);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
