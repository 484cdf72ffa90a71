/*
 * Binds a LinearLayout-rooted layout made of header, body and footer RelativeLayouts. inflate
 * builds it unattached, adds it to a parent if asked, and passes the root to bind. bind finds the
 * three sections by ID in that order and throws a NullPointerException naming the first missing
 * one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.res.IdResources;
import app.res.LayoutResources;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TripSummaryBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final RelativeLayout bodyLayout;
    public final RelativeLayout footerLayout;
    public final RelativeLayout headerLayout;

    /**
     * The three sections share the RelativeLayout type, so only their position tells them apart:
     * header, then body, then footer, as bind supplies them.
     */
    private TripSummaryBinding(LinearLayout linearLayout, RelativeLayout relativeLayout, RelativeLayout relativeLayout2, RelativeLayout relativeLayout3) {
        this.rootView = linearLayout;
        this.headerLayout = relativeLayout;
        this.bodyLayout = relativeLayout2;
        this.footerLayout = relativeLayout3;
    }

    public static TripSummaryBinding bind(View view) {
        int i;
        View findChildViewById;
        View findChildViewById2 = ViewBindings.findChildViewById(view, IdResources.headerLayoutId);
        if (findChildViewById2 != null) {
            RelativeLayout relativeLayout = (RelativeLayout) findChildViewById2;
            i = IdResources.bodyLayoutId;
            // i already holds bodyLayoutId here, so a null result is reported under that ID.
            View findChildViewById3 = ViewBindings.findChildViewById(view, i);
            if (findChildViewById3 != null) {
                RelativeLayout relativeLayout2 = (RelativeLayout) findChildViewById3;
                i = IdResources.footerLayoutId;
                findChildViewById = ViewBindings.findChildViewById(view, i);
                if (findChildViewById != null) {
                    // Every section was found; the root is cast to LinearLayout only now.
                    return new TripSummaryBinding((LinearLayout) view, relativeLayout, relativeLayout2, (RelativeLayout) findChildViewById);
                }
            }
        } else {
            // The first lookup did not go through i, so it is set here before the throw.
            i = IdResources.headerLayoutId;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static TripSummaryBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The layout is inflated unattached so that bind receives the layout's own LinearLayout
        // root rather than the parent.
        View root = layoutInflater.inflate(LayoutResources.tripSummaryLayout, viewGroup, false);
        // When attachToParent is true the parent must not be null, or addView throws.
        if (attachToParent) {
            viewGroup.addView(root);
        }
        // If a section is missing and attachToParent was true, the view is already in the parent
        // when bind throws.
        return bind(root);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
