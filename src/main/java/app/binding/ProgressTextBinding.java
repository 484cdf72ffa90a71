/*
 * Binds a loading view made of a title, a message, a progress bar and a status text, and keeps its
 * root as a plain View. bind does not cast the root. inflate puts the layout into the given parent
 * and then binds the parent itself, so getRoot returns that parent. Each child is still looked up
 * in order, and the first absent one is reported by resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.IdResources;
import app.res.LayoutResources;

public final class ProgressTextBinding implements ViewBinding {
    /**
     * Typed as View because bind stores whatever root it is given without a cast.
     */
    private final View rootView;

    public final TextView titleText;
    public final TextView messageText;
    public final ProgressBar loadingBar;
    public final TextView statusText;

    private ProgressTextBinding(View rootView,
            TextView titleText, TextView messageText, ProgressBar loadingBar, TextView statusText) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.messageText = messageText;
        this.loadingBar = loadingBar;
        this.statusText = statusText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ProgressTextBinding bind(@NonNull View rootView) {
        int id;
        // A missing view leaves this block and is reported below.
        missingId: {
            // titleText is read from the loadingTitle id and loadingBar from progressBar; the
            // field names differ from the ids.
            id = IdResources.loadingTitle;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) break missingId;
            id = IdResources.messageText;
            TextView messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) break missingId;
            id = IdResources.progressBar;
            ProgressBar loadingBar = ViewBindings.findChildViewById(rootView, id);
            if (loadingBar == null) break missingId;
            id = IdResources.statusText;
            TextView statusText = ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) break missingId;

            return new ProgressTextBinding(rootView,
                    titleText, messageText, loadingBar,
                    statusText
            );
        }

        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ProgressTextBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent) {
        // parent is required despite its annotation; a null parent fails here before any inflation
        // happens.
        if (parent == null) {
        throw new NullPointerException("parent");
        }
        // With a non-null root, this two-argument inflate attaches the inflated views to parent,
        // which is why the next line binds parent and not a separate view.
        inflater.inflate(LayoutResources.progressText, parent);
        // bind searches all of parent, so any children parent already had are searched along with
        // the newly added ones.
        return bind(parent);
    }

}
