/*
 * Drawable that fills its bounds with one base colour and draws a triangle in a shifted shade of
 * that colour along the right edge. setColor stores the base colour and derives the triangle paint
 * from it, setBounds rebuilds the path, and draw paints the fill and then the triangle.
 */
package eu.syrelio.features.maps.order.product;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import androidx.core.graphics.ColorUtils;

import org.jetbrains.annotations.Nullable;

public final class TriangleColorDrawable extends Drawable {
    private int color = Color.WHITE;
    private final float[] hsl = new float[]{0.0f, 0.0f, 0.0f};
    private final Path path;
    private final Paint paint;

    public TriangleColorDrawable() {
        this.path = new Path();
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        this.paint = paint;
    }

    private final void updateColors() {
        // Colours with luminance above 0.5 have saturation and lightness scaled by 0.85, which
        // darkens them. Darker ones are scaled by 1.15, and lightness is first raised to at least
        // 0.15, so black comes out at about 0.17.
        double luminance = ColorUtils.calculateLuminance(this.color);
        ColorUtils.colorToHSL(this.color, this.hsl);
        if (luminance > 0.5d) {
            hsl[1] = hsl[1] * 0.85f;
            hsl[2] = hsl[2] * 0.85f;
        } else {
            hsl[1] = hsl[1] * 1.15f;
            hsl[2] = Math.max(0.15f, hsl[2]) * 1.15f;
        }
        this.paint.setColor(ColorUtils.HSLToColor(this.hsl));
    }

    public final void setColor(int color) {
        this.color = color;
        this.updateColors();
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawColor(this.color);
        canvas.drawPath(this.path, this.paint);
    }

    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        super.setBounds(left, top, right, bottom);
        this.path.rewind();
        this.path.moveTo((float) right, (float) top);
        this.path.lineTo((float) right, (float) bottom);
        // The third corner lies on the top edge, one bounds-height left of the right edge.
        // Example: bounds 0, 0, 100, 40 give the corners (100,0), (100,40) and (60,0).
        this.path.lineTo(right - bottom + (float) top, (float) top);
        this.path.close();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.OPAQUE;
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
    }
}
