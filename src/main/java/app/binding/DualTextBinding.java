/*
 * Binds the two TextViews of the dual_text layout. Here the root is the caller's parent, because
 * inflateInto merges the layout directly into it. bind checks each required ID in turn and throws
 * on the first one it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.res.IdResources;
import app.res.LayoutResources;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DualTextBinding implements ViewBinding {
    private final View rootView;

    public final TextView firstText;

    public final TextView secondText;

    private DualTextBinding(View rootView, TextView firstText,
            TextView secondText) {
        this.rootView = rootView;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static DualTextBinding inflateInto(LayoutInflater inflater,
            ViewGroup parent) {
        // This check gives a clear NullPointerException, since a null parent would leave nothing
        // to inflate into or to bind against.
        if (parent == null) {
            throw new NullPointerException("parent");
        }

        // Inflates straight into the parent, which then serves as the root.
        inflater.inflate(LayoutResources.dual_text, parent);
        // With a non-null parent, this two-argument inflate attaches the new views and returns
        // parent itself, so binding parent sees them. The lookups also cover any children parent
        // already held, and rootView is kept as a plain View with no cast.
        return bind(parent);
    }

    public static DualTextBinding bind(View rootView) {
        int id = IdResources.first_text;
        TextView firstText = ViewBindings.findChildViewById(rootView, id);
        if (firstText == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        id = IdResources.second_text;
        TextView secondText = ViewBindings.findChildViewById(rootView, id);
        if (secondText == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new DualTextBinding(rootView, firstText, secondText);
    }
}
