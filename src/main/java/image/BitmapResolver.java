/*
 * Turns a marker icon into a bitmap given to a callback, chosen by subtype: default icons give
 * nothing, resource icons resolve at once, URL icons load asynchronously, and each path returns a
 * Cancellable.
 */
package image;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.core.util.Consumer;

import io.reactivex.functions.Cancellable;

import kotlin.NoWhenBranchMatchedException;

import app.location.MarkerIcon;

public final class BitmapResolver {

    public static final Cancellable resolve(MarkerIcon icon, BitmapCache cache, Context context,
            Consumer<Bitmap> callback) {
        // Default icons never invoke the callback, and cancelling does nothing.
        if (icon instanceof MarkerIcon.Default) {
            return () -> {};
        } else if (icon instanceof MarkerIcon.Resource) {
            Bitmap bitmap = ResourceBitmapLoader.resolveBitmap((MarkerIcon.Resource) icon, cache, context);
            // A null result means no drawable could be found, so the callback is skipped.
            if (bitmap != null) {
                callback.accept(bitmap);
            }
            return () -> {};
        } else if (icon instanceof MarkerIcon.Url) {
            return ImageLoaders.resolveToBitmap((MarkerIcon.Url) icon, cache, context, callback);
        }
        // Reached only for a subtype other than the three handled.
        throw new NoWhenBranchMatchedException();
    }
}
