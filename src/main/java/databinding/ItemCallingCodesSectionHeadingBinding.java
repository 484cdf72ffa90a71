/*
 * Binds a section heading row of the calling-code list: a FrameLayout root and its TextView
 * labelHeading. inflate creates the row detached and adds it to parent only when attachToParent is
 * true. bind throws a NullPointerException naming the id if the heading text is absent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.syrelio.R;

public final class ItemCallingCodesSectionHeadingBinding implements ViewBinding {

    private final FrameLayout rootView;

    public final TextView labelHeading;

    private ItemCallingCodesSectionHeadingBinding(FrameLayout rootView, TextView labelHeading) {
        this.rootView = rootView;
        this.labelHeading = labelHeading;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ItemCallingCodesSectionHeadingBinding bind(View rootView) {
        int id;
        id = R.id.labelHeading;
        // Typed by assignment, so a view of another class under labelHeading fails with
        // ClassCastException instead of the missing-view error.
        TextView labelHeading = ViewBindings.findChildViewById(rootView, id);
        if (labelHeading == null) {
            throw missing(rootView, id);
        }
        // The root is cast to FrameLayout, unlike the LinearLayout rows of the same list.
        return new ItemCallingCodesSectionHeadingBinding((FrameLayout) rootView, labelHeading);
    }

    public static ItemCallingCodesSectionHeadingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_calling_codes_section_heading, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
