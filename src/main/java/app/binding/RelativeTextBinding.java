/*
 * Binds a RelativeLayout that holds one message text, exposing the text and the layout. inflate
 * creates the layout, attaches it when asked, and passes its root to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.res.IdResources;
import app.res.LayoutResources;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RelativeTextBinding implements ViewBinding {

    @NonNull
    public final RelativeLayout container;

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView textView;

    @NonNull
    public static RelativeTextBinding bind(@NonNull View rootView) {
        // Uses the messageText ID, which is also the ID EditTextRelativeBinding looks up for its
        // message field.
        TextView textView = (TextView) ViewBindings.findChildViewById(rootView, IdResources.messageText);
        if (textView != null) {
            // The cast runs only after the text has been found, so a missing text is reported
            // first.
            RelativeLayout relativeLayout = (RelativeLayout) rootView;
            // The same RelativeLayout fills both root and container.
            return new RelativeTextBinding(relativeLayout, textView, relativeLayout);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(IdResources.messageText)));
    }

    @NonNull
    public static RelativeTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attach) {
        // attach true needs a non-null parent, because addView is called on it.
        View inflatedView = inflater.inflate(LayoutResources.relativeText, parent, false);
        if (attach) {
            parent.addView(inflatedView);
        }
        return bind(inflatedView);
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    private RelativeTextBinding(@NonNull RelativeLayout rootView, @NonNull TextView textViewView, @NonNull RelativeLayout relativeLayout) {
        this.rootView = rootView;
        this.textView = textViewView;
        this.container = relativeLayout;
    }
}
