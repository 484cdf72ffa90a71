/*
 * Binds one calling-code list row: a LinearLayout root with title and subtitle texts and a
 * checkmark icon. bind checks each view right after its lookup and throws through the shared
 * missing helper, in the order title, subtitle, icon. inflate creates the row detached and passes
 * it to bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.syrelio.R;

public final class ItemCallingCodeBinding implements ViewBinding {

    private final LinearLayout rootView;

    public final TextView titleText;

    public final TextView subtitleText;

    public final ImageView iconCheckmark;

    private ItemCallingCodeBinding(LinearLayout rootView, TextView titleText, TextView subtitleText, ImageView iconCheckmark) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.iconCheckmark = iconCheckmark;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemCallingCodeBinding bind(View rootView) {
        int id;
        // id is set again before each lookup, so missing receives the id that returned null.
        id = R.id.titleText;
        TextView titleText = ViewBindings.findChildViewById(rootView, id);
        if (titleText == null) {
            throw missing(rootView, id);
        }
        id = R.id.subtitleText;
        TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
        if (subtitleText == null) {
            throw missing(rootView, id);
        }
        id = R.id.iconCheckmark;
        ImageView iconCheckmark = ViewBindings.findChildViewById(rootView, id);
        if (iconCheckmark == null) {
            throw missing(rootView, id);
        }
        // The cast requires the row's root to be a LinearLayout.
        return new ItemCallingCodeBinding((LinearLayout) rootView, titleText, subtitleText, iconCheckmark);
    }

    public static ItemCallingCodeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_calling_code, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Builds the exception rather than throwing it, so callers write throw missing(...) and the
     * compiler sees that path end.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
