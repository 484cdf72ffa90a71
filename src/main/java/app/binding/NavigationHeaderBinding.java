/*
 * Wraps a layout whose root is itself a NavigationHeaderUserView, so there are no child lookups.
 * bind only casts the root, and inflate creates and optionally attaches the view before binding
 * it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.res.LayoutResources;

import eu.syrelio.features.maps.NavigationHeaderUserView;

import androidx.viewbinding.ViewBinding;

public final class NavigationHeaderBinding implements ViewBinding {

    @NonNull
    private final NavigationHeaderUserView rootView;

    @NonNull
    public final NavigationHeaderUserView userHeader;

    @NonNull
    public static NavigationHeaderBinding bind(@NonNull View rootView) {
        // This is the only check: a null root throws a NullPointerException whose message is
        // "rootView".
        if (rootView != null) {
            // A root of any other type fails here with ClassCastException.
            NavigationHeaderUserView navigationHeaderUserView = (NavigationHeaderUserView) rootView;
            // Both fields receive the same view, so userHeader and getRoot() return one object.
            return new NavigationHeaderBinding(navigationHeaderUserView, navigationHeaderUserView);
        }
        throw new NullPointerException("rootView");
    }

    @NonNull
    public static NavigationHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attach) {
        View inflatedView = inflater.inflate(LayoutResources.navigationHeader, parent, false);
        if (attach) {
            parent.addView(inflatedView);
        }
        // Attaching happens before binding, so bind always receives the inflated header view.
        return bind(inflatedView);
    }

    @NonNull
    @Override
    public NavigationHeaderUserView getRoot() {
        return this.rootView;
    }

    private NavigationHeaderBinding(@NonNull NavigationHeaderUserView rootView, @NonNull NavigationHeaderUserView navigationHeaderUserViewView) {
        this.rootView = rootView;
        this.userHeader = navigationHeaderUserViewView;
    }
}
