/*
 * Wraps a view that must itself be a TextView, exposing it as both root and text; a null view
 * throws a NullPointerException naming rootView, and any other type fails the cast.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class LabelBinding implements ViewBinding {

    private final TextView root;
    public final TextView text;

    private LabelBinding(TextView root, TextView text) {
        this.root = root;
        this.text = text;
    }

    public static LabelBinding bindViews(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        } else {
            TextView rv = (TextView) rootView;
            return new LabelBinding(rv, rv);
        }
    }

    @Override
    public TextView getRoot() {
        return root;
    }
}
