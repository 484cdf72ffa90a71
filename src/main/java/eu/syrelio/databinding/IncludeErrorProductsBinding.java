/*
 * Binds include_error_products, whose root is a LinearLayout, and exposes its confirm button.
 * inflate builds the tree and passes the root to bind; bind looks up confirmButton below the root
 * and fails with a NullPointerException naming the ID when it is absent.
 */
package eu.syrelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.syrelio.R;

/**
 * Binding for include_error_products: the error card with its confirm button.
 */
public final class IncludeErrorProductsBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button confirmButton;

    private IncludeErrorProductsBinding(@NonNull LinearLayout rootView, @NonNull Button confirmButton) {
        this.rootView = rootView;
        this.confirmButton = confirmButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IncludeErrorProductsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so parent only provides layout params; attaching is left to the flag
        // below, which needs a non-null parent when true.
        View root = inflater.inflate(R.layout.include_error_products, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IncludeErrorProductsBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.confirmButton;
            Button confirmButton = ViewBindings.findChildViewById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a LinearLayout; getRoot returns it with
            // that type.
            return new IncludeErrorProductsBinding((LinearLayout) rootView, confirmButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
