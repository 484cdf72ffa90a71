/*
 * Wraps a layout whose root is itself a CheckBox, exposing that single view both as the root and
 * as checkBox.
 */
package app.binding;

import android.view.View;
import android.widget.CheckBox;

import androidx.viewbinding.ViewBinding;

public final class CheckBoxBinding2 implements ViewBinding {

    private final CheckBox root;
    public final CheckBox checkBox;

    private CheckBoxBinding2(CheckBox root, CheckBox checkBox) {
        this.root = root;
        this.checkBox = checkBox;
    }

    public static CheckBoxBinding2 bindViews(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        } else {
            CheckBox cb = (CheckBox) rootView;
            // The same view fills both slots, so root and checkBox are always the same object.
            return new CheckBoxBinding2(cb, cb);
        }
    }

    @Override
    public CheckBox getRoot() {
        return root;
    }
}
