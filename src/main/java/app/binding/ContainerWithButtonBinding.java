/*
 * Binds a ConstraintLayout root to an included panel and a button. The panel's view is found by id
 * and handed to AppBarBinding.bind, whose result is kept as includedPanel; the button is looked up
 * only after that call. Any missing id leads to a NullPointerException that names it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.IdResources;
import app.res.LayoutResources;

public final class ContainerWithButtonBinding implements ViewBinding {
    public final Button actionButton;

    public final AppBarBinding includedPanel;

    private final ConstraintLayout rootView;

    private ContainerWithButtonBinding(ConstraintLayout rootView, AppBarBinding includedPanel, Button actionButton) {
        this.rootView = rootView;
        this.includedPanel = includedPanel;
        this.actionButton = actionButton;
    }

    public static ContainerWithButtonBinding bind(View view) {
        int id = IdResources.includedPanel;
        View panelView = ViewBindings.findChildViewById(view, id);
        if (panelView != null) {
            // AppBarBinding.bind runs before the button is looked up, so it is applied to the
            // panel's subtree whether or not the button later turns out to be missing.
            AppBarBinding includedPanel = AppBarBinding.bind(panelView);
            id = IdResources.reserveButton;
            Button actionButton = (Button) ViewBindings.findChildViewById(view, id);
            if (actionButton != null)
                return new ContainerWithButtonBinding((ConstraintLayout) view, includedPanel, actionButton);
        }
        String resourceName = view.getResources().getResourceName(id);
        String message = "Missing required view with ID: ".concat(resourceName);
        throw new NullPointerException(message);
    }

    public static ContainerWithButtonBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // As in the other inflate methods, the parent only supplies layout parameters here;
        // addView below attaches the view when asked.
        View view = inflater.inflate(LayoutResources.containerWithButton, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
