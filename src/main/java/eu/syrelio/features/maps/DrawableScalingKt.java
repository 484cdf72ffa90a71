/*
 * Resizes a drawable so its longer side fits a square of sizeDp density-independent pixels,
 * keeping the aspect ratio. It sets the drawable's bounds to the scaled size. When upscaling is
 * off and the drawable is smaller than that square, it wraps the drawable in an InsetDrawable
 * padded out to the full square.
 */
package eu.syrelio.features.maps;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import kotlin.jvm.internal.Intrinsics;

public final class DrawableScalingKt {
    public static final Drawable scaleDrawable(Drawable drawable, DisplayMetrics displayMetrics, float sizeDp, boolean allowUpscale) {
        InsetDrawable insetDrawable;
        Intrinsics.checkNotNullParameter(drawable, "<this>");
        Intrinsics.checkNotNullParameter(displayMetrics, "displayMetrics");
        int intrinsicWidth = drawable.getIntrinsicWidth();
        int intrinsicHeight = drawable.getIntrinsicHeight();
        float maxSide = Math.max(intrinsicWidth, intrinsicHeight);
        // The result is truncated to whole pixels.
        int targetSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, sizeDp, displayMetrics);
        // This scale makes the longer side equal targetSize. For a 96x48 drawable and a 48 px
        // target it is 0.5, which gives bounds of 48x24.
        float scale = targetSize / maxSide;
        float appliedScale = scale;
        if (!allowUpscale) {
            // With upscaling off the scale is capped at 1, so a 20x10 drawable with a 48 px target
            // stays 20x10.
            appliedScale = Math.min(1.0f, scale);
        }
        int width = (int) (intrinsicWidth * appliedScale);
        int height = (int) (intrinsicHeight * appliedScale);
        drawable.setBounds(new Rect(0, 0, width, height));
        // Without upscaling, a smaller drawable keeps its size and is centered in the target square.
        if (allowUpscale || scale <= 1.0f) {
            insetDrawable = null;
        } else {
            // The leftover space is split evenly on both sides. For 20x10 in 48 px the horizontal
            // inset is 14 and the vertical inset is 19, and integer division drops any odd pixel.
            int verticalInset = (targetSize - height) / 2;
            int horizontalInset = (targetSize - width) / 2;
            insetDrawable = new InsetDrawable(drawable, horizontalInset, verticalInset, horizontalInset, verticalInset);
            insetDrawable.setBounds(new Rect(0, 0, targetSize, targetSize));
        }
        return insetDrawable != null ? insetDrawable : drawable;
    }

    public static Drawable scaleDrawable$default(Drawable drawable, DisplayMetrics displayMetrics, float sizeDp, boolean allowUpscale, int mask, Object marker) {
        // Each set bit in mask replaces one argument with its default: bit value 2 gives 24 dp and
        // bit value 4 turns upscaling off. The drawable and metrics have no defaults.
        if ((mask & 2) != 0) {
            sizeDp = 24.0f;
        }
        if ((mask & 4) != 0) {
            allowUpscale = false;
        }
        return scaleDrawable(drawable, displayMetrics, sizeDp, allowUpscale);
    }
}
