/*
 * Binds the list layout, whose root must be a LinearLayout, to its ListView. inflate is a
 * parent-less shortcut for inflateAndAttach, which inflates, optionally adds the root to parent,
 * and passes that root to bind for the ID lookup.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import app.res.IdResources;
import app.res.LayoutResources;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ListBinding2 implements ViewBinding {
    private final LinearLayout rootLayout;

    public final ListView listView;

    private ListBinding2(LinearLayout rootView, ListView listView) {
        this.rootLayout = rootView;
        this.listView = listView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }

    public static ListBinding2 inflate(LayoutInflater inflater) {
        // With no parent, the inflated root gets no layout params from a container. attachToParent
        // must stay false here, since addView would need a parent.
        return inflateAndAttach(inflater, null, false);
    }

    public static ListBinding2 inflateAndAttach(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutResources.list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ListBinding2 bind(View rootView) {
        int id = IdResources.list_view;
        ListView listView = ViewBindings.findChildViewById(rootView, id);
        if (listView == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The cast throws ClassCastException if rootView is not a LinearLayout.
        return new ListBinding2((LinearLayout) rootView, listView);
    }
}
