/*
 * Wraps a FrameLayout root with no child lookups. bind rejects null with a NullPointerException
 * naming "rootView" and casts anything else, so a root that is not a FrameLayout throws
 * ClassCastException.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

public final class PlainFrameBinding implements ViewBinding {
    private final FrameLayout rootView;

    private PlainFrameBinding(FrameLayout rootView) {
        this.rootView = rootView;
    }

    public static PlainFrameBinding bind(View view) {
        if (view != null)
            return new PlainFrameBinding((FrameLayout) view);
        throw new NullPointerException("rootView");
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
