/*
 * Wraps a view that is itself a TextView, using it as both root and text; a null argument throws a
 * NullPointerException naming rootView.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class TextViewBinding2 implements ViewBinding {

    private final TextView root;
    public final TextView text;

    private TextViewBinding2(TextView root, TextView text) {
        this.root = root;
        this.text = text;
    }

    public static TextViewBinding2 bindViews(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        } else {
            TextView rv = (TextView) rootView;
            // root and text end up as the same object.
            return new TextViewBinding2(rv, rv);
        }
    }

    @Override
    public TextView getRoot() {
        return root;
    }
}
