/*
 * Binds the loading row of the calling-code list. The row has no child views to look up, so bind
 * only casts the given view to FrameLayout and never raises a missing-view error.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import eu.syrelio.R;

public final class ItemCallingCodesLoadingBinding implements ViewBinding {

    private final FrameLayout rootView;

    private ItemCallingCodesLoadingBinding(FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ItemCallingCodesLoadingBinding bind(View rootView) {
        // A root of any other type fails here with ClassCastException.
        return new ItemCallingCodesLoadingBinding((FrameLayout) rootView);
    }

    public static ItemCallingCodesLoadingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_calling_codes_loading, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
