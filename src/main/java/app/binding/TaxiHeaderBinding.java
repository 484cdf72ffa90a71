/*
 * Wraps an included taxi header's root view so it fits where a ViewBinding is wanted.
 */
package app.binding;

import android.view.View;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for an included taxi header; its views are not read.
 */
public final class TaxiHeaderBinding implements ViewBinding {
    private final View rootView;

    private TaxiHeaderBinding(View rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * No child lookups happen, so bind never fails on the layout's content.
     */
    public static TaxiHeaderBinding bind(View rootView) {
        return new TaxiHeaderBinding(rootView);
    }
}
