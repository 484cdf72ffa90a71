/*
 * Wraps a layout consisting of a single TextView, which serves as both root and text; inflateViews
 * inflates that layout and optionally attaches it to a parent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.res.LayoutResources;
import androidx.viewbinding.ViewBinding;

public final class InflatedTextBinding implements ViewBinding {

    private final TextView root;
    public final TextView text;

    private InflatedTextBinding(TextView root, TextView text) {
        this.root = root;
        this.text = text;
    }

    public static InflatedTextBinding bindViews(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        } else {
            TextView rv = (TextView) rootView;
            return new InflatedTextBinding(rv, rv);
        }
    }

    public static InflatedTextBinding inflateViews(LayoutInflater layoutInflater, ViewGroup parent, boolean attachToParent) {
        // Inflated detached so the TextView itself is returned for binding; it is added to parent
        // only when attachToParent is true, which then requires a non-null parent.
        View root = layoutInflater.inflate(LayoutResources.inflatedTextLayout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bindViews(root);
    }

    @Override
    public TextView getRoot() {
        return root;
    }
}
