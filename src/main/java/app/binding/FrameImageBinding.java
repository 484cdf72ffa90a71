/*
 * Binds a FrameLayout that wraps a single image view. inflate and inflateWithParent create the
 * layout and pass its root to bind, which checks for the image child. The frame is exposed both as
 * container and through getRoot().
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.res.IdResources;
import app.res.LayoutResources;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FrameImageBinding implements ViewBinding {

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final ImageView imageView;

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public static FrameImageBinding bind(@NonNull View rootView) {
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, IdResources.imageView);
        if (imageView != null) {
            // The cast runs only once the image has been found, so a missing image is reported
            // before a wrong root type would be.
            FrameLayout frameLayout = (FrameLayout) rootView;
            // Passes the frame twice, so container and rootView are the same object.
            return new FrameImageBinding(frameLayout, imageView, frameLayout);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(IdResources.imageView)));
    }

    @NonNull
    public static FrameImageBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and attach false. The result is inflated but not placed in
        // any hierarchy.
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static FrameImageBinding inflateWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attach) {
        // The parent is used only for layout params here. Adding to the parent happens separately,
        // and only when attach is true.
        View inflatedView = inflater.inflate(LayoutResources.frameImage, parent, false);
        if (attach) {
            parent.addView(inflatedView);
        }
        return bind(inflatedView);
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }

    private FrameImageBinding(@NonNull FrameLayout rootView, @NonNull ImageView imageViewView, @NonNull FrameLayout frameLayout) {
        this.rootView = rootView;
        this.imageView = imageViewView;
        this.container = frameLayout;
    }
}
