/*
 * Wraps a view that has no required children. bind rejects null and stores the same view as both
 * root and contentView, so getRoot() and contentView return one object.
 */
package app.binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class SimpleViewBinding implements ViewBinding {
    private final View rootView;

    public final View contentView;

    private SimpleViewBinding(View rootView, View contentView) {
        this.rootView = rootView;
        this.contentView = contentView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static SimpleViewBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        View contentView = rootView;

        return new SimpleViewBinding(rootView, contentView);
    }
}
