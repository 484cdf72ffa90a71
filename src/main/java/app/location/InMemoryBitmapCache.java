/*
 * Keeps resolved marker bitmaps in a HashMap keyed by MarkerIcon, so lookups rely on MarkerIcon's
 * equals and hashCode; nothing here evicts entries, and putting an icon again replaces its bitmap.
 * MarkerIconLoader creates one per loader and passes it to BitmapResolver.
 */
package app.location;

import android.graphics.Bitmap;

import image.BitmapCache;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;
import java.util.Map;

final class InMemoryBitmapCache implements BitmapCache {
    private final Map<MarkerIcon, Bitmap> bitmaps = new HashMap();

    @Override
    @Nullable
    public Bitmap get(MarkerIcon markerIcon) {
        Intrinsics.checkNotNullParameter(markerIcon, "markerIcon");
        return this.bitmaps.get(markerIcon);
    }

    @Override
    public void put(MarkerIcon markerIcon, Bitmap resolvedBitmap) {
        Intrinsics.checkNotNullParameter(markerIcon, "markerIcon");
        Intrinsics.checkNotNullParameter(resolvedBitmap, "resolvedBitmap");
        this.bitmaps.put(markerIcon, resolvedBitmap);
    }
}
