/*
 * Wraps an included tutorial panel's root view so it fits where a ViewBinding is wanted.
 */
package app.binding;

import android.view.View;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for an included tutorial text panel; its views are not read.
 */
public final class TutorialTextBinding implements ViewBinding {
    private final View rootView;

    private TutorialTextBinding(View rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * bind only stores the view it gets; it looks up no children and so never throws.
     */
    public static TutorialTextBinding bind(View rootView) {
        return new TutorialTextBinding(rootView);
    }
}
