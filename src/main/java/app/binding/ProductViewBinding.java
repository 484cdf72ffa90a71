/*
 * Wraps a layout whose root is a ProductView, with no child views bound. bind checks for null and
 * casts the root, and inflate creates and optionally attaches the view before binding it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.res.LayoutResources;

import eu.syrelio.features.maps.order.product.ProductView;

import androidx.viewbinding.ViewBinding;

public final class ProductViewBinding implements ViewBinding {

    @NonNull
    private final ProductView rootView;

    @NonNull
    public static ProductViewBinding bind(@NonNull View rootView) {
        // A null root throws a NullPointerException whose message is "rootView".
        if (rootView != null) {
            // A root that is not a ProductView throws ClassCastException here.
            return new ProductViewBinding((ProductView) rootView);
        }
        throw new NullPointerException("rootView");
    }

    @NonNull
    public static ProductViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attach) {
        // The parent supplies layout params only. Attachment happens below, and only when attach
        // is true, which then requires a non-null parent.
        View inflatedView = inflater.inflate(LayoutResources.productItem, parent, false);
        if (attach) {
            parent.addView(inflatedView);
        }
        return bind(inflatedView);
    }

    @NonNull
    @Override
    public ProductView getRoot() {
        return this.rootView;
    }

    private ProductViewBinding(@NonNull ProductView rootView) {
        this.rootView = rootView;
    }
}
