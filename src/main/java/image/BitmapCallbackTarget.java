/*
 * Glide target that gets a decoded bitmap and passes a mutable ARGB_8888 copy to a consumer, so
 * the consumer never holds Glide's own bitmap.
 */
package image;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.core.util.Consumer;

import org.jetbrains.annotations.Nullable;

import com.bumptech.glide.request.target.CustomTarget;

import com.bumptech.glide.request.transition.Transition;

final class BitmapCallbackTarget extends CustomTarget<Bitmap> {
    private final Consumer<Bitmap> callback;

    public BitmapCallbackTarget(Consumer<Bitmap> callback) {
        super();
        this.callback = callback;
    }

    @Override
    public void onResourceReady(Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        // hand out a mutable ARGB_8888 copy instead of the loader's own bitmap
        callback.accept(resource.copy(Bitmap.Config.ARGB_8888, true));
    }

    /**
     * Nothing from the loaded resource is kept here, since only the copy leaves this target, so
     * there is nothing to release.
     */
    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {}
}
