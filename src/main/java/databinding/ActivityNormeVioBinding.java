/*
 * Binds the layout activity_norme_vio, whose LinearLayout root must contain an EpoxyRecyclerView
 * with id recyclerView. inflate creates the layout detached, adds it to parent when attachToParent
 * is set, and passes it to bind. bind throws a NullPointerException naming the id if that view is
 * absent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;

import eu.syrelio.R;

public final class ActivityNormeVioBinding implements ViewBinding {

    private final LinearLayout rootView;

    public final EpoxyRecyclerView recyclerView;

    private ActivityNormeVioBinding(LinearLayout rootView, EpoxyRecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityNormeVioBinding bind(View rootView) {
        // With only one view there is no labelled block; the lookup and the throw sit together.
        int id = R.id.recyclerView;
        EpoxyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
        if (recyclerView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        // The root is cast without a check, so bind must receive the layout's root view.
        return new ActivityNormeVioBinding((LinearLayout) rootView, recyclerView);
    }

    public static ActivityNormeVioBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_norme_vio, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
