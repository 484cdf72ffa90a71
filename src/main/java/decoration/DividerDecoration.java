/*
 * Reserves space under each list item and paints a horizontal line into that space, skipping the
 * item at the adapter's last position. getItemOffsets and onDraw share isLast and the paint's
 * stroke width, so the gap each item gets matches the line drawn there.
 */
package decoration;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws a line below every item but the last, inset from the start and end by the given dp.
 */
public class DividerDecoration extends RecyclerView.ItemDecoration {
    private final Paint paint = new Paint();
    private final float density;
    /**
     * Insets are in dp, start at 0 and are converted with density only when drawing.
     */
    private int insetStart;
    private int insetEnd;

    public DividerDecoration(Resources resources, int color) {
        this(resources, color, 1.0F);
    }

    public DividerDecoration(Resources resources, int color, float thicknessDp) {
        density = resources.getDisplayMetrics().density;
        paint.setColor(color);
        // Thickness in dp, never below one pixel: 1 dp at density 2.75 gives 2.75 px, while 0.2 dp
        // at density 2 gives 0.4 px, raised to 1.
        paint.setStrokeWidth(Math.max(1.0F, thicknessDp * density));
    }

    public void setInsets(int start, int end) {
        insetStart = start;
        insetEnd = end;
    }

    private boolean isLast(View view, RecyclerView parent) {
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        // With no adapter, every child counts as last, so no space and no line are added.
        return adapter == null || parent.getChildAdapterPosition(view) == adapter.getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The offset is the stroke width rounded up; for example, 2.75 px reserves 3 px below the
        // item.
        outRect.set(0, 0, 0, isLast(view, parent) ? 0 : (int) Math.ceil(paint.getStrokeWidth()));
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        float left = parent.getPaddingLeft() + insetStart * density;
        float right = parent.getWidth() - parent.getPaddingRight() - insetEnd * density;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (isLast(child, parent)) continue;
            // Centres the line in the reserved gap and adds translationY, so the line moves with a
            // translated item.
            float y = child.getBottom() + child.getTranslationY() + paint.getStrokeWidth() / 2;
            canvas.drawLine(left, y, right, y, paint);
        }
    }
}
