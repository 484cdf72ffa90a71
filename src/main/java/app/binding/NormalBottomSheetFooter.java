/*
 * Holds the root of a footer layout as a LinearLayout with no child lookups; binding succeeds for
 * any LinearLayout root and fails with ClassCastException otherwise.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import app.res.LayoutResources;

/**
 * Binding for the normal_bottom_sheet_footer layout, the usual destination footer.
 */
public final class NormalBottomSheetFooter implements ViewBinding {
    private final LinearLayout rootView;

    private NormalBottomSheetFooter(LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflating with attachToRoot false applies parent's layout params without attaching the view;
     * the explicit addView attaches it only on request and then needs a non-null parent.
     */
    public static NormalBottomSheetFooter inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutResources.normalBottomSheetFooter, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static NormalBottomSheetFooter bind(View rootView) {
        return new NormalBottomSheetFooter((LinearLayout) rootView);
    }
}
