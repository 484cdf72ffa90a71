/*
 * Binds a LinearLayout that holds an icon and a text view, through bind only, on a root the caller
 * has already inflated. container and rootView are the same layout object.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.res.IdResources;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LinearImageTextBinding implements ViewBinding {

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final ImageView imageView;

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView textView;

    @NonNull
    public static LinearImageTextBinding bind(@NonNull View rootView) {
        // The image field is filled from the iconImage ID.
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, IdResources.iconImage);
        if (imageView != null) {
            // Unlike the other bindings, the root is cast before the text view is looked up. A
            // non-LinearLayout root with a missing text view therefore throws ClassCastException
            // instead of the missing-view exception.
            LinearLayout linearLayout = (LinearLayout) rootView;
            TextView textView = (TextView) ViewBindings.findChildViewById(rootView, IdResources.textView);
            if (textView != null) {
                // The same LinearLayout is passed as both root and container.
                return new LinearImageTextBinding(linearLayout, imageView, linearLayout, textView);
            }
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(IdResources.textView)));
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(IdResources.iconImage)));
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    private LinearImageTextBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageViewView, @NonNull LinearLayout linearLayout, @NonNull TextView textView) {
        this.rootView = rootView;
        this.imageView = imageViewView;
        this.container = linearLayout;
        this.textView = textView;
    }
}
