/*
 * A Glide target that puts a loaded drawable into one or more compound-drawable slots of a
 * TextView. Every drawable Glide hands over goes through applyScale: the placeholder on start and
 * on clear, the error drawable, and the ready resource. applyScale sizes the drawable by ScaleType
 * and then writes it into the slots picked by the gravity bits, keeping the view's other slots.
 * getSize reports a square of size pixels, so Glide is asked for that size and not for the
 * TextView's dimensions.
 */
package app.imageload;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.widget.TextView;

import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

public final class DrawableImageTarget implements com.bumptech.glide.request.target.Target<Drawable> {
    private final TextView view;
    private final int gravity;
    private final ScaleType scaleType;
    /**
     * Edge length in pixels: the dp value passed in times the display density, truncated by the
     * int cast. For example, 24 at density 2.625 gives 63.
     */
    private final int size;

    @Nullable
    private com.bumptech.glide.request.Request request;

    public DrawableImageTarget(final TextView view, final int gravity,final float size,final ScaleType scaleType) {

        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(scaleType, "scaleType");
        this.view = view;
        this.gravity = gravity;
        this.scaleType = scaleType;
        this.size = (int) (view.getResources().getDisplayMetrics().density * size);
    }

    /**
     * Only drawables smaller than size in both dimensions are wrapped. The layer insets centre
     * them inside a size by size box. For example, with size 48 a 20 by 30 icon gets insets of 14
     * horizontally and 9 vertically. Larger drawables are returned unchanged and are later
     * stretched to size by size.
     */
    private Drawable addPadding(Drawable drawable) {

        if (drawable.getIntrinsicWidth() < size && drawable.getIntrinsicHeight() < size) {
            final LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{drawable});
            final int horizontalOffset = (size - drawable.getIntrinsicWidth()) / 2;
            final int verticalOffset = (size - drawable.getIntrinsicHeight()) / 2;

            layerDrawable.setLayerInset(0, horizontalOffset, verticalOffset, horizontalOffset, verticalOffset);
            drawable = layerDrawable;
        }
        return drawable;
    }


    /**
     * Keeps the aspect ratio: the longer side becomes size and the other side is scaled by integer
     * division. For example, with size 48 a 200 by 100 drawable gets 48 by 24 bounds. A square
     * takes the else branch and gets 48 by 48.
     */
    private void fitBounds(final Drawable drawable) {
        if (drawable.getIntrinsicWidth() > drawable.getIntrinsicHeight()) {
            drawable.setBounds(0, 0, size, drawable.getIntrinsicHeight() * size / drawable.getIntrinsicWidth());
        } else {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth() * size / drawable.getIntrinsicHeight(), size);
        }
    }

    private void applyScale(Drawable drawable) {

        // A null drawable skips scaling but is still written into the selected slots, which
        // empties them.
        if (drawable != null) {

            // Bounds must be set here because setCompoundDrawablesRelative draws each drawable
            // with its current bounds rather than measuring it.
            switch (scaleType) {

                case INTRINSIC:
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    break;
                case CENTER:
                    // addPadding may return a new LayerDrawable, so the local must be replaced
                    // before its bounds are set. Every CENTER result ends up size by size.
                    drawable = addPadding(drawable);
                    drawable.setBounds(0, 0, size, size);
                    break;
                case FIT:
                    fitBounds(drawable);
                    break;
            }
        }

        // Slots whose gravity bit is clear keep these existing drawables. For example, gravity 10
        // sets the start and top slots and leaves end and bottom as they were.
        final Drawable[] drawables = view.getCompoundDrawablesRelative();
        Intrinsics.checkNotNullExpressionValue(drawables, "getCompoundDrawablesRelative(...)");

        // position flags: 8 start, 2 top, 16 end, 4 bottom
        view.setCompoundDrawablesRelative(
                (gravity & 8) == 8 ? drawable : drawables[0],
                (gravity & 2) == 2 ? drawable : drawables[1],
                (gravity & 16) == 16 ? drawable : drawables[2],
                (gravity & 4) == 4 ? drawable : drawables[3]
        );

    }


    @Override
    public void setRequest(@Nullable final com.bumptech.glide.request.Request request) {

        this.request = request;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {

    }

    /**
     * getSize answers at once, so no callback is ever kept and there is nothing to remove.
     */
    @Override
    public void removeCallback(com.bumptech.glide.request.target.SizeReadyCallback cb) {

        Intrinsics.checkNotNullParameter(cb, "cb");
    }

    @Override
    public void onLoadFailed(@Nullable final Drawable errorDrawable) {

        applyScale(errorDrawable);

    }

    @Override
    public void onLoadStarted(@Nullable final Drawable placeholder) {

        applyScale(placeholder);
    }

    @Override
    public void getSize(final com.bumptech.glide.request.target.SizeReadyCallback sizeReadyCallback) {
        Intrinsics.checkNotNullParameter(sizeReadyCallback, "cb");
        // Replies synchronously with a size by size square, whatever the TextView's own dimensions
        // are.
        sizeReadyCallback.onSizeReady(size, size);
    }

    @Nullable
    @Override
    public com.bumptech.glide.request.Request getRequest() {
        return request;
    }

    @Override
    public void onLoadCleared(@Nullable final Drawable placeholder) {

        applyScale(placeholder);
    }

    @Override
    public void onResourceReady(final Drawable resource, @Nullable final com.bumptech.glide.request.transition.Transition<? super Drawable> transition) {
        Intrinsics.checkNotNullParameter(resource, "resource");
        applyScale(resource);
    }

    public enum ScaleType {
        CENTER,
        INTRINSIC,
        FIT,
    }

}
