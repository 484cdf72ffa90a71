/*
 * Holds the four required child views of the blocked screen's layout, found once by id so callers
 * use typed fields instead of repeated lookups. inflate builds the layout and hands it to bind.
 * bind checks each view in turn and fails at once with the resource name of the first one that is
 * missing.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.syrelio.R;

/**
 * View binding of layout activity_blocked (the blocked-service screen).
 */
public final class ActivityBlockedBinding implements ViewBinding {

    /**
     * Root of the layout; bind casts the given view to LinearLayout, so a root of another type
     * fails there.
     */
    private final LinearLayout rootView;

    public final Button actionButton;

    public final View callcard;

    public final TextView footerText;

    public final TextView headerText;

    private ActivityBlockedBinding(LinearLayout rootView, Button actionButton, View callcard, TextView footerText, TextView headerText) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.callcard = callcard;
        this.footerText = footerText;
        this.headerText = headerText;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityBlockedBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated detached (false), so the returned root is the layout itself; it is attached by
        // hand below, which needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_blocked, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityBlockedBinding bind(View rootView) {
        // Holds the id looked up last, so the error below names exactly the view that was not
        // found.
        int id;
        missingId:
        {
            id = R.id.actionButton;
            Button actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) break missingId;
            id = R.id.callcard;
            View callcard = ViewBindings.findChildViewById(rootView, id);
            if (callcard == null) break missingId;
            id = R.id.footerText;
            TextView footerText = ViewBindings.findChildViewById(rootView, id);
            if (footerText == null) break missingId;
            id = R.id.headerText;
            TextView headerText = ViewBindings.findChildViewById(rootView, id);
            if (headerText == null) break missingId;
            // Reached only when all four lookups returned non-null.
            return new ActivityBlockedBinding((LinearLayout) rootView, actionButton, callcard, footerText, headerText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
