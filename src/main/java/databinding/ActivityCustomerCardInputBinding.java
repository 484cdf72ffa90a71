/*
 * Resolves the six required views of the customer card layout: a frame, two ProgressButton
 * submits, two text fields and a LinearLayout with id manualFieldSecondLayout. inflate creates the
 * layout without attaching it, adds it to the parent only when asked, and then relies on bind.
 * bind looks the views up in a fixed order and throws on the first one that is absent. A renamed
 * or removed id therefore shows up at bind time rather than on first use.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.syrelio.R;
import eu.syrelio.common.ProgressButton;

/**
 * View binding of layout activity_customer_card_input (the customer card screen).
 */
public final class ActivityCustomerCardInputBinding implements ViewBinding {

    /**
     * Root view, cast from the view given to bind.
     */
    private final LinearLayout rootView;

    public final FrameLayout frameLayout;

    public final ProgressButton manualActionSubmit;

    public final EditText manualFieldFirstEditText;

    public final EditText manualFieldSecondEditText;

    public final LinearLayout manualFieldSecondLayout;

    public final ProgressButton scanActionSubmit;

    private ActivityCustomerCardInputBinding(LinearLayout rootView, FrameLayout frameLayout, ProgressButton manualActionSubmit, EditText manualFieldFirstEditText, EditText manualFieldSecondEditText, LinearLayout manualFieldSecondLayout, ProgressButton scanActionSubmit) {
        this.rootView = rootView;
        this.frameLayout = frameLayout;
        this.manualActionSubmit = manualActionSubmit;
        this.manualFieldFirstEditText = manualFieldFirstEditText;
        this.manualFieldSecondEditText = manualFieldSecondEditText;
        this.manualFieldSecondLayout = manualFieldSecondLayout;
        this.scanActionSubmit = scanActionSubmit;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityCustomerCardInputBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_customer_card_input, parent, false);
        // Adding by hand after inflating detached keeps bind working on the layout root in both
        // cases; parent must be non-null here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityCustomerCardInputBinding bind(View rootView) {
        // Updated before every lookup, so after a break it identifies the missing view.
        int id;
        missingId:
        {
            id = R.id.frameLayout;
            FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
            if (frameLayout == null) break missingId;
            id = R.id.manualActionSubmit;
            // findChildViewById is generic, so the assignment supplies the type; a view of another
            // class under this id fails with ClassCastException rather than the missing-view
            // error.
            ProgressButton manualActionSubmit = ViewBindings.findChildViewById(rootView, id);
            if (manualActionSubmit == null) break missingId;
            id = R.id.manualFieldFirstEditText;
            EditText manualFieldFirstEditText = ViewBindings.findChildViewById(rootView, id);
            if (manualFieldFirstEditText == null) break missingId;
            id = R.id.manualFieldSecondEditText;
            EditText manualFieldSecondEditText = ViewBindings.findChildViewById(rootView, id);
            if (manualFieldSecondEditText == null) break missingId;
            id = R.id.manualFieldSecondLayout;
            LinearLayout manualFieldSecondLayout = ViewBindings.findChildViewById(rootView, id);
            if (manualFieldSecondLayout == null) break missingId;
            id = R.id.scanActionSubmit;
            ProgressButton scanActionSubmit = ViewBindings.findChildViewById(rootView, id);
            if (scanActionSubmit == null) break missingId;
            // All six lookups succeeded; the root cast here fails if the layout's root is not a
            // LinearLayout.
            return new ActivityCustomerCardInputBinding((LinearLayout) rootView, frameLayout, manualActionSubmit, manualFieldFirstEditText, manualFieldSecondEditText, manualFieldSecondLayout, scanActionSubmit);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // getResourceName turns the numeric id into its full resource name, so the message names
        // the view rather than a number.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
