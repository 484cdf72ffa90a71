/*
 * A five-star rating bar whose stars are vector drawables rendered once, at construction, into
 * tinted bitmaps. The bitmaps are tiled horizontally into the three layers that a rating bar's
 * progress drawable expects. The minimum width is five star widths, and setLayoutParams then
 * forces that value as the width.
 */
package eu.syrelio.features.maps.rating;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;

import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import org.jetbrains.annotations.Nullable;

import res.Colors;
import res.Drawables;
import res.Styleables;

public final class RatingBar extends androidx.appcompat.widget.AppCompatRatingBar {
    /**
     * Pixel size of one star from the size attribute, or -1 when the attribute is missing, which
     * keeps the vector's own dimensions.
     */
    private final int size;

    public RatingBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        final TypedArray styledAttrs = context.obtainStyledAttributes(attrs, Styleables.RatingBar, 0, 0);
        size = styledAttrs.getDimensionPixelSize(Styleables.RatingBar_size, -1);
        styledAttrs.recycle();

        // Rendering reads size, so size has to be read from the attributes before these two lines
        // run.
        final BitmapDrawable unselected = new BitmapDrawable(getResources(), renderDrawableToBitmap(Drawables.starEmpty));
        final BitmapDrawable selected = new BitmapDrawable(getResources(), renderDrawableToBitmap(Drawables.starFilled));

        // REPEAT tiles one star per slot across the width, while CLAMP extends the edge pixels
        // vertically instead of tiling.
        unselected.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.CLAMP);
        selected.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.CLAMP);

        // The layers are empty stars as background, empty stars as secondary progress and filled
        // stars as progress. Each clip reveals a share of the width, starting from the start edge,
        // that matches its progress level.
        final LayerDrawable output = new LayerDrawable(new Drawable[]{unselected, new ClipDrawable(unselected, Gravity.START, ClipDrawable.HORIZONTAL),
                new ClipDrawable(selected, Gravity.START, ClipDrawable.HORIZONTAL)});
        output.setId(0, android.R.id.background);
        output.setId(1, android.R.id.secondaryProgress);
        output.setId(2, android.R.id.progress);

        setProgressDrawable(output);
        setIndeterminateDrawable(output);

        setNumStars(5);
        // If one star bitmap reports 24 px as the layer's intrinsic width, the minimum width is 5
        // × 24 = 120 px.
        setMinimumWidth(getNumStars() * output.getIntrinsicWidth());
    }

    private Bitmap renderDrawableToBitmap(int resourceId) {
        final Drawable drawable = VectorDrawableCompat.create(getResources(), resourceId, getContext().getTheme());

        if (drawable == null) {
            throw new IllegalStateException("Drawable allocation failed");
        }

        final float density = getResources().getDisplayMetrics().density;
        final int width = size == -1 ? drawable.getIntrinsicWidth() : size;
        final int height = size == -1 ? drawable.getIntrinsicHeight() : size;

        final Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(output);

        // Both bitmaps get the same ratingStar tint, so filled and empty stars differ only in
        // shape.
        drawable.setTint(androidx.core.content.ContextCompat.getColor(getContext(), Colors.ratingStar));
        drawable.setBounds(0, 0, canvas.getWidth() - 0, canvas.getHeight() - 0);
        drawable.draw(canvas);

        return output;
    }

    public final int getSize() {
        return size;
    }

    // The width always follows the stars' combined width.
    @Override
    public void setLayoutParams(@Nullable ViewGroup.LayoutParams params) {
        if (params != null)
            params.width = getMinimumWidth();
        super.setLayoutParams(params);
    }
}
