/*
 * Delivers a Bitmap for a MarkerIcon, first checking a per-loader in-memory cache and otherwise
 * delegating to BitmapResolver with that cache, the context and the callback. The returned
 * Cancellable is the caller's handle to cancel the load.
 */
package app.location;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.core.util.Consumer;
import image.BitmapCache;
import image.BitmapResolver;
import io.reactivex.functions.Cancellable;
import kotlin.jvm.internal.Intrinsics;

public final class MarkerIconLoader {
    private final Context context;
    private final BitmapCache cache;

    public MarkerIconLoader(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.cache = new InMemoryBitmapCache();
    }

    public final Cancellable loadIcon(final MarkerIcon markerIcon, Consumer<Bitmap> callback) {
        Intrinsics.checkNotNullParameter(markerIcon, "markerIcon");
        Intrinsics.checkNotNullParameter(callback, "callback");
        Bitmap bitmap = this.cache.get(markerIcon);
        // On a cache hit the callback runs synchronously, before loadIcon returns, and the
        // returned Cancellable does nothing because no work is pending.
        if (bitmap != null) {
            callback.accept(bitmap);
            return new Cancellable() {
                public final void cancel() {
                    MarkerIconLoader.noOp();
                }
            };
        }
        return BitmapResolver.resolve(markerIcon, this.cache, this.context, callback);
    }

    private static final void noOp() {
    }
}
