package eu.syrelio.features.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import app.location3.DisplayInsets;
import app.res.AppColors;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.Nullable;

/**
 * Custom frame layout for maps overlay background.
 * <p>
 * Provides an overlay view with:
 * - Configurable background alpha transparency
 * - Configurable background color and a separate footer color
 * - System insets handling
 * <p>
 * The overlay draws a full-size background with different colors for
 * the main area and the bottom inset region.
 */
public final class OverlayFrameLayout extends FrameLayout {

    // Alpha transparency for background (0.0 = transparent, 1.0 = opaque)
    private float backgroundAlpha;

    // Background color for main overlay area
    private int colorBackground;

    // Footer color for bottom region
    private int colorFooter;

    // Paint object for drawing background and footer
    private final Paint paint;

    // System window insets
    private DisplayInsets insets;

    /**
     * Creates a new OverlayFrameLayout with specified context and attributes.
     * Initializes paint object and default insets.
     *
     * @param context Context for resource access
     * @param attrs Attributes from XML layout, passed to the superclass
     */
    public OverlayFrameLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");

        // Enable custom drawing
        setWillNotDraw(false);

        // Initialize insets with empty values
        insets = DisplayInsets.Companion.empty();

        // Get overlay color from resources
        colorBackground = ContextCompat.getColor(context, AppColors.overlay);
        // Both regions start with the same overlay colour; only the main colour has a setter, so
        // the footer keeps this value.
        colorFooter = ContextCompat.getColor(context, AppColors.overlay);

        // Initialize paint object
        paint = new Paint();
    }

    /**
     * Handles system window insets.
     * Captures insets to adjust overlay drawing region.
     *
     * @param insets System window insets from parent
     * @return result of the superclass handling
     */
    @Override
    protected boolean fitSystemWindows(@Nullable Rect insets) {
        // Store insets for drawing calculations
        this.insets = insets != null
                ? new DisplayInsets(insets.left, insets.top, insets.right, insets.bottom, null)
                : DisplayInsets.Companion.empty();

        // Insets are captured before delegating so the next onDraw splits at the new bottom inset.
        return super.fitSystemWindows(insets);
    }

    /**
     * Gets the current background alpha value.
     *
     * @return Alpha value between 0.0 (transparent) and 1.0 (opaque)
     */
    public final float getBackgroundAlpha() {
        return backgroundAlpha;
    }

    /**
     * Gets the current background color.
     *
     * @return Background color as ARGB integer
     */
    public final int getColorBackground() {
        return colorBackground;
    }

    /**
     * Draws the overlay background and footer.
     * Creates two regions:
     * 1. Main overlay area (height minus bottom inset)
     * 2. Footer region covering the bottom inset
     *
     * @param canvas Canvas to draw on
     */
    @Override
    protected void onDraw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        super.onDraw(canvas);

        // Get bottom inset
        int bottomInset = insets.bottom;

        // Height of the main area above the bottom inset
        int viewHeight = getHeight() - bottomInset;

        // Draw main background
        paint.setColor(colorBackground);
        // setAlpha follows setColor because setColor replaces the paint alpha; an alpha of 0.5
        // becomes 127 after truncation, and values outside 0..1 are not clamped.
        paint.setAlpha((int) (backgroundAlpha * 255));
        canvas.drawRect(0.0f, 0.0f, getWidth(), (float) viewHeight, paint);

        // Draw footer region
        paint.setColor(colorFooter);
        paint.setAlpha((int) (backgroundAlpha * 255));
        canvas.drawRect(0.0f, (float) viewHeight, getWidth(), (float) getHeight(), paint);
    }

    /**
     * Sets the background alpha transparency.
     *
     * @param alpha Alpha value between 0.0 (transparent) and 1.0 (opaque)
     */
    public final void setBackgroundAlpha(float alpha) {
        // No invalidate follows, so the new alpha only shows on the next redraw triggered
        // elsewhere.
        this.backgroundAlpha = alpha;
    }

    /**
     * Sets the background color for the overlay.
     *
     * @param color Background color as ARGB integer
     */
    public final void setColorBackground(int color) {
        // No invalidate follows, so the new colour only shows on the next redraw triggered
        // elsewhere.
        this.colorBackground = color;
    }
}
