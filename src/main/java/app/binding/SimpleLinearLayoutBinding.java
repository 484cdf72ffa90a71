/*
 * Wraps a LinearLayout root with no bound children. bind checks for null and casts, and inflate
 * creates and optionally attaches the layout first.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.res.LayoutResources;

import androidx.viewbinding.ViewBinding;

public final class SimpleLinearLayoutBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public static SimpleLinearLayoutBinding bind(@NonNull View rootView) {
        // A null root throws a NullPointerException whose message is "rootView".
        if (rootView != null) {
            // Any root that is not a LinearLayout throws ClassCastException here.
            return new SimpleLinearLayoutBinding((LinearLayout) rootView);
        }
        throw new NullPointerException("rootView");
    }

    @NonNull
    public static SimpleLinearLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attach) {
        // Inflates without attaching, so the view is added below only when attach is true, which
        // requires a non-null parent.
        View inflatedView = inflater.inflate(LayoutResources.simpleLinearLayout, parent, false);
        if (attach) {
            parent.addView(inflatedView);
        }
        return bind(inflatedView);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    private SimpleLinearLayoutBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }
}
