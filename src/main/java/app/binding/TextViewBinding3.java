/*
 * Wraps a layout whose root is itself a TextView, with no child lookups. bind checks for null and
 * casts the root, and inflate creates and optionally attaches it first. textView and the root are
 * the same object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.res.LayoutResources;

import androidx.viewbinding.ViewBinding;

public final class TextViewBinding3 implements ViewBinding {

    @NonNull
    public final TextView textView;

    @NonNull
    private final TextView rootView;

    @NonNull
    public static TextViewBinding3 bind(@NonNull View rootView) {
        // A null root throws a NullPointerException whose message is "rootView".
        if (rootView != null) {
            TextView textView = (TextView) rootView;
            // A root that is not a TextView throws ClassCastException. Otherwise the one view
            // fills both fields.
            return new TextViewBinding3(textView, textView);
        }
        throw new NullPointerException("rootView");
    }

    @NonNull
    public static TextViewBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attach) {
        // Inflates without attaching. The view is added to the parent below only when attach is
        // true, which requires a non-null parent.
        View inflatedView = inflater.inflate(LayoutResources.textItem, parent, false);
        if (attach) {
            parent.addView(inflatedView);
        }
        return bind(inflatedView);
    }

    @NonNull
    @Override
    public TextView getRoot() {
        return this.rootView;
    }

    private TextViewBinding3(@NonNull TextView rootView, @NonNull TextView textViewView) {
        this.rootView = rootView;
        this.textView = textViewView;
    }
}
