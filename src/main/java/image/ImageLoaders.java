/*
 * Loads URL marker icons through Glide behind the bitmap cache. On a miss, resolveToBitmap first
 * resolves the icon's placeholder through BitmapResolver, which may deliver a bitmap right away,
 * then starts the network load. When that load arrives it cancels the placeholder, caches the
 * result and calls the callback again, so callers may see two bitmaps in order.
 */
package image;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;

import androidx.core.util.Consumer;

import com.bumptech.glide.Glide;

import io.reactivex.functions.Cancellable;

import app.location.MarkerIcon;

import app.analytics.CrashLogger;

public final class ImageLoaders {

    private static Cancellable loadIcon(String url, Context context, Consumer<Bitmap> callback) {
        // For a destroyed activity the failure is only recorded and a no-op Cancellable is
        // returned, so the callback never fires.
        if (context instanceof Activity && ((Activity) context).isDestroyed()) {
            CrashLogger.instance.recordException(
                    new IllegalStateException("Failed to load image for " + url + ", activity was destroyed"));
            return () -> {};
        }

        BitmapCallbackTarget target = new BitmapCallbackTarget(callback);
        Glide.with(context)
                .asBitmap()
                .load(url)
                .into(target);

        // Cancelling clears the target through the application context rather than the given one.
        return () -> Glide.with(context.getApplicationContext()).clear(target);
    }

    public static Cancellable resolveToBitmap(MarkerIcon.Url icon, BitmapCache cache, Context context,
            Consumer<Bitmap> callback) {
        Bitmap cached = cache.get(icon);
        if (cached != null) {
            callback.accept(cached);
            return () -> {};
        }

        Cancellable placeholderIconCancellable = BitmapResolver.resolve(icon.getPlaceholder(), cache, context,
                callback);
        Cancellable iconCancellable = loadIcon(icon.getUrl(), context, bitmap -> {
            try { placeholderIconCancellable.cancel(); } catch (Exception e) { throw new RuntimeException(e); }
            // Caching under the URL icon makes the next call return through the hit branch
            // synchronously.
            cache.put(icon, bitmap);
            callback.accept(bitmap);
        });

        return () -> {
            placeholderIconCancellable.cancel();
            iconCancellable.cancel();
        };
    }
}
