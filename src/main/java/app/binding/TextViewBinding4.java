/*
 * Wraps a layout whose root is itself a TextView, exposing that one view both as the root and as
 * textView, with no child lookup.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class TextViewBinding4 implements ViewBinding {
    private final TextView rootView;

    public final TextView textView;

    private TextViewBinding4(TextView rootView, TextView textView) {
        this.rootView = rootView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static TextViewBinding4 bind(@NonNull View rootView) {
        if (rootView == null) throw new NullPointerException("rootView");
        // Both fields receive the same object; a root of any other type fails here with
        // ClassCastException.
        return new TextViewBinding4((TextView) rootView, (TextView) rootView);
    }


}
