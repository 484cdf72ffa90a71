/*
 * Binds the cost center screen's layout: inflate builds the view tree and hands it to bind, which
 * finds the search field, the list and the reset-search frame by ID and keeps them in final
 * fields. bind stops at the first missing view and throws with its ID name, so a returned binding
 * never holds a null field.
 */
package eu.syrelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.syrelio.R;

/**
 * View binding of layout activity_cost_center (the cost center selection screen).
 */
public final class ActivityCostCenterBinding implements ViewBinding {

    private final LinearLayout rootView;

    public final EditText etSearch;

    public final RecyclerView recyclerView;

    public final FrameLayout vgResetSearch;

    private ActivityCostCenterBinding(LinearLayout rootView, EditText etSearch, RecyclerView recyclerView, FrameLayout vgResetSearch) {
        this.rootView = rootView;
        this.etSearch = etSearch;
        this.recyclerView = recyclerView;
        this.vgResetSearch = vgResetSearch;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityCostCenterBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with attach set to false so the parent only supplies layout params; attaching
        // happens below, and asking for it requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_cost_center, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityCostCenterBinding bind(View rootView) {
        int id;
        // The labeled block exits early on the first lookup that returns null; id still holds that
        // lookup's ID, which the code after the block turns into a resource name for the
        // exception.
        missingId:
        {
            id = R.id.etSearch;
            EditText etSearch = ViewBindings.findChildViewById(rootView, id);
            if (etSearch == null) break missingId;
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) break missingId;
            id = R.id.vgResetSearch;
            FrameLayout vgResetSearch = ViewBindings.findChildViewById(rootView, id);
            if (vgResetSearch == null) break missingId;
            return new ActivityCostCenterBinding((LinearLayout) rootView, etSearch, recyclerView, vgResetSearch);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
