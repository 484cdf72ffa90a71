/*
 * Finds the save button, the name and description fields and the progress bar of the cost center
 * creation layout, and keeps them as typed fields. bind is the single place where views are
 * resolved. inflate only creates the layout, adds it to a parent if asked, and passes it to bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.syrelio.R;

/**
 * View binding of layout activity_cost_center_creation (the new cost center screen).
 */
public final class ActivityCostCenterCreationBinding implements ViewBinding {

    /**
     * Returned by getRoot; bind assumes the layout's root is a LinearLayout and casts it without a
     * check.
     */
    private final LinearLayout rootView;

    public final Button actionSave;

    public final EditText description;

    public final EditText name;

    public final ProgressBar progress;

    private ActivityCostCenterCreationBinding(LinearLayout rootView, Button actionSave, EditText description, EditText name, ProgressBar progress) {
        this.rootView = rootView;
        this.actionSave = actionSave;
        this.description = description;
        this.name = name;
        this.progress = progress;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityCostCenterCreationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToParent is not passed to the inflater, so parent only supplies layout params and
        // attaching happens in the next step; with attachToParent true, a null parent would throw.
        View root = inflater.inflate(R.layout.activity_cost_center_creation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityCostCenterCreationBinding bind(View rootView) {
        // The labelled block is left with break at the first null view; id then still holds that
        // view's id for the message.
        int id;
        missingId:
        {
            id = R.id.actionSave;
            Button actionSave = ViewBindings.findChildViewById(rootView, id);
            if (actionSave == null) break missingId;
            id = R.id.description;
            EditText description = ViewBindings.findChildViewById(rootView, id);
            if (description == null) break missingId;
            id = R.id.name;
            EditText name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) break missingId;
            id = R.id.progress;
            ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) break missingId;
            // Reached only when all four views were found.
            return new ActivityCostCenterCreationBinding((LinearLayout) rootView, actionSave, description, name, progress);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
