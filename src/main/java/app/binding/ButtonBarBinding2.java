/*
 * Wraps a LinearLayout root and its required confirm Button, so callers reach the button through a
 * typed field instead of a lookup. bind is the only way to build an instance: it finds the button
 * under the root, fails if the button is absent, and only then casts the root.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.IdResources;

public final class ButtonBarBinding2 implements ViewBinding {
    private final LinearLayout rootView;

    public final Button confirmButton;

    private ButtonBarBinding2(LinearLayout rootView, Button confirmButton) {
        this.rootView = rootView;
        this.confirmButton = confirmButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ButtonBarBinding2 bind(@NonNull View rootView) {
        Button confirmButton = ViewBindings.findChildViewById(rootView, IdResources.confirmButton);
        if (confirmButton == null) {
            int resourceId = IdResources.confirmButton;
            String missingId = rootView.getResources().getResourceName(resourceId);
            // The message carries the resource name from getResourceName, so a layout without the
            // button fails at bind time instead of leaving a null field.
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new ButtonBarBinding2((LinearLayout) rootView, confirmButton);
    }


}
