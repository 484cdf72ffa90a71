/*
 * Resolves drawable-resource marker icons to bitmaps synchronously through the cache. Only
 * non-null results are stored, so a missing resource is looked up again on every call.
 */
package image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import org.jetbrains.annotations.Nullable;

import app.location.MarkerIcon;

public final class ResourceBitmapLoader {

    private static Drawable loadResourceDrawable(MarkerIcon.Resource icon, Context context) {
        // A resource id of 0 means no drawable and yields null without touching resources.
        if (icon.getDrawableResId() == 0) {
            return null;
        }
        return ContextCompat.getDrawable(context, icon.getDrawableResId());
    }

    private static Bitmap toBitmap(Drawable drawable) {
        // A BitmapDrawable hands back its own bitmap without copying; other drawables are drawn
        // into a new ARGB_8888 bitmap.
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }

        // The drawable needs a positive intrinsic width and height, since createBitmap rejects
        // sizes of zero or less.
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
                Bitmap.Config.ARGB_8888);
        // Bounds must be set before drawing, because a drawable paints only inside its bounds.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawable.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Nullable
    public static Bitmap resolveBitmap(MarkerIcon.Resource icon, BitmapCache cache, Context context) {
        Bitmap cached = cache.get(icon);
        if (cached != null) {
            return cached;
        }

        Drawable drawable = loadResourceDrawable(icon, context);
        Bitmap bitmap = drawable != null ? toBitmap(drawable) : null;
        if (bitmap != null) {
            cache.put(icon, bitmap);
        }
        return bitmap;
    }
}
