/*
 * Binds a toolbar row rooted at a LinearLayout with a close button, an icon, a title and a
 * subtitle. There is no inflate method; a caller passes an existing view to bind. bind finds the
 * four children by ID in that order and throws a NullPointerException naming the first one
 * missing.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.res.IdResources;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ToolbarRowBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ImageButton closeButton;
    public final ImageView iconView;
    public final TextView subtitleText;
    public final TextView titleText;

    private ToolbarRowBinding(LinearLayout linearLayout, ImageButton imageButton, ImageView imageView, TextView textView, TextView textView2) {
        this.rootView = linearLayout;
        this.closeButton = imageButton;
        this.iconView = imageView;
        this.titleText = textView;
        this.subtitleText = textView2;
    }

    public static ToolbarRowBinding bind(View view) {
        int i;
        View findChildViewById;
        View findChildViewById2 = ViewBindings.findChildViewById(view, IdResources.closeButtonId);
        if (findChildViewById2 != null) {
            ImageButton imageButton = (ImageButton) findChildViewById2;
            // i is set before each later lookup, so whichever lookup returns null leaves its own
            // ID in i.
            i = IdResources.iconViewId;
            findChildViewById2 = ViewBindings.findChildViewById(view, i);
            if (findChildViewById2 != null) {
                ImageView imageView = (ImageView) findChildViewById2;
                // The title is read from toolbarTitleTextId, and the constructor stores it in
                // titleText.
                i = IdResources.toolbarTitleTextId;
                findChildViewById2 = ViewBindings.findChildViewById(view, i);
                if (findChildViewById2 != null) {
                    TextView textView = (TextView) findChildViewById2;
                    i = IdResources.subtitleTextId;
                    // The subtitle is the only lookup that uses the second local; its value feeds
                    // straight into the constructor call.
                    findChildViewById = ViewBindings.findChildViewById(view, i);
                    if (findChildViewById != null) {
                        // The root is cast to LinearLayout last, after all four children are
                        // present.
                        return new ToolbarRowBinding((LinearLayout) view, imageButton, imageView, textView, (TextView) findChildViewById);
                    }
                }
            }
        } else {
            // The first lookup passed its ID directly, so it is copied into i here for the
            // message.
            i = IdResources.closeButtonId;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
