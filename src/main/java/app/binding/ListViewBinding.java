/*
 * Binds a LinearLayout whose only bound child is a ListView. inflate creates the layout, attaches
 * it when asked, and passes the inflated root to bind, which looks up the list by ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.res.IdResources;
import app.res.LayoutResources;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ListViewBinding implements ViewBinding {

    @NonNull
    public final ListView listView;

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public static ListViewBinding bind(@NonNull View rootView) {
        ListView listView = (ListView) ViewBindings.findChildViewById(rootView, IdResources.listView);
        if (listView != null) {
            // The LinearLayout cast happens only after the list has been found.
            return new ListViewBinding((LinearLayout) rootView, listView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(IdResources.listView)));
    }

    /**
     * attach true requires a non-null parent, since addView is called on it.
     */
    @NonNull
    public static ListViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attach) {
        View inflatedView = inflater.inflate(LayoutResources.listLayout, parent, false);
        if (attach) {
            parent.addView(inflatedView);
        }
        // Binds the inflated view, not the parent, so getRoot() returns the new layout's root even
        // when it was attached.
        return bind(inflatedView);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    private ListViewBinding(@NonNull LinearLayout rootView, @NonNull ListView listViewView) {
        this.rootView = rootView;
        this.listView = listViewView;
    }
}
