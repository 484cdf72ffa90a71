/*
 * Wraps a layout whose root is itself a single TextView. bind needs no ID lookups and stores that
 * one view both as the root and as contentText.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.res.LayoutResources;

import androidx.viewbinding.ViewBinding;

public final class TextBinding implements ViewBinding {
    private final TextView rootView;
    public final TextView contentText;

    private TextBinding(TextView textView, TextView textView2) {
        this.rootView = textView;
        this.contentText = textView2;
    }

    public static TextBinding bind(View view) {
        if (view != null) {
            // A non-null view that is not a TextView makes this cast throw ClassCastException.
            TextView textView = (TextView) view;
            // Both fields refer to the same object, so changes through contentText show on getRoot
            // as well.
            return new TextBinding(textView, textView);
        }
        // Null is checked explicitly because bind does no lookup that would fail on its own.
        throw new NullPointerException("rootView");
    }

    public static TextBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The view is inflated unattached and added to the parent only when attachToParent is true.
        View root = layoutInflater.inflate(LayoutResources.textLayout, viewGroup, false);
        // viewGroup must not be null when attachToParent is true, or addView throws.
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @Override
    public TextView getRoot() {
        return this.rootView;
    }
}
