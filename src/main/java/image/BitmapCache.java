/*
 * Bitmaps keyed by marker icon; get returns null on a miss.
 */
package image;

import android.graphics.Bitmap;

import org.jetbrains.annotations.Nullable;

import app.location.MarkerIcon;

public interface BitmapCache {

    void put(MarkerIcon key, Bitmap value);

    @Nullable
    Bitmap get(MarkerIcon key);
}
