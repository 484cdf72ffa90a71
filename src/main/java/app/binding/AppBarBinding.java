/*
 * Wraps an included app bar's root view so it can be held as a ViewBinding; bind looks up no
 * children and never throws.
 */
package app.binding;

import android.view.View;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for an included app bar; its views are not read.
 */
public final class AppBarBinding implements ViewBinding {
    private final View rootView;

    private AppBarBinding(View rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static AppBarBinding bind(View rootView) {
        return new AppBarBinding(rootView);
    }
}
