/*
 * Binds the three children of a progress row, an icon, a progress bar and a message text, under a
 * LinearLayout root. inflate builds the row unattached, adds it to a parent if asked, and passes
 * the row's root to bind. bind looks the children up in that order and throws a
 * NullPointerException naming the first missing ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.res.IdResources;
import app.res.LayoutResources;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProgressRowBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ImageView iconView;
    public final TextView messageText;
    public final ProgressBar progressBar;

    /**
     * Parameters follow the lookup order in bind: root, icon, progress bar, message. The three
     * have distinct types, so a swap would fail to compile.
     */
    private ProgressRowBinding(LinearLayout linearLayout, ImageView imageView, ProgressBar progressBar, TextView textView) {
        this.rootView = linearLayout;
        this.iconView = imageView;
        this.progressBar = progressBar;
        this.messageText = textView;
    }

    public static ProgressRowBinding bind(View view) {
        int i;
        View findChildViewById;
        View findChildViewById2 = ViewBindings.findChildViewById(view, IdResources.progressIconViewId);
        if (findChildViewById2 != null) {
            ImageView imageView = (ImageView) findChildViewById2;
            // From here, i is set before each lookup, so a null result leaves the failing ID in i
            // for the throw.
            i = IdResources.progressBarId;
            findChildViewById2 = ViewBindings.findChildViewById(view, i);
            if (findChildViewById2 != null) {
                ProgressBar progressBar = (ProgressBar) findChildViewById2;
                i = IdResources.messageTextId;
                findChildViewById = ViewBindings.findChildViewById(view, i);
                if (findChildViewById != null) {
                    // The root is cast to LinearLayout only after all three children are found; a
                    // root of another type then throws ClassCastException.
                    return new ProgressRowBinding((LinearLayout) view, imageView, progressBar, (TextView) findChildViewById);
                }
            }
        } else {
            // The first lookup used the ID directly, so it is copied into i here for the message.
            i = IdResources.progressIconViewId;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static ProgressRowBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The view is inflated with attachToRoot false so that bind sees the row's own root. It is
        // attached afterwards if attachToParent is set, and then the parent must not be null.
        View root = layoutInflater.inflate(LayoutResources.progressRowLayout, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        // bind gets the inflated row itself, so the row layout's top-level element must be a
        // LinearLayout.
        return bind(root);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
