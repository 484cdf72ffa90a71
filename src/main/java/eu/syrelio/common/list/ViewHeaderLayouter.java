/*
 * Draws one shared View as the header of every group. Subclasses fill it with a group's data in
 * bindGroup. For each header drawn, the same View is bound again, laid out only when binding asked
 * for it, and drawn onto the canvas.
 */
package eu.syrelio.common.list;

import android.graphics.Canvas;
import android.graphics.Rect;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

/**
 * {@link GroupHeaderDecoration.HeaderLayouter} that draws a bound View as group header
 */
public abstract class ViewHeaderLayouter<T> implements GroupHeaderDecoration.HeaderLayouter<T> {
    private final View mView;

    public ViewHeaderLayouter(View view) {
        mView = view;
    }

    @Override
    public final int getMeasuredHeight(RecyclerView parent) {
        // The view is measured at exactly the parent's width with an unspecified height, so the
        // result is its natural content height; getLayoutParams() must not return null.
        mView.getLayoutParams().width = parent.getMeasuredWidth();
        mView.measure(
                View.MeasureSpec.makeMeasureSpec(parent.getMeasuredWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        );
        return mView.getMeasuredHeight();
    }

    @Override
    public void drawGroup(Canvas canvas, Rect bounds, T group, float alpha) {
        mView.setAlpha(alpha);
        bindGroup(mView, group);
        // Measure and layout run only when binding requested a new layout, so repeated draws of
        // unchanged content skip that work.
        if (mView.isLayoutRequested()) {
            mView.measure(
                    View.MeasureSpec.makeMeasureSpec(bounds.width(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(bounds.height(), View.MeasureSpec.EXACTLY)
            );
            mView.layout(bounds.left, bounds.top, bounds.right, bounds.bottom);
        }
        mView.draw(canvas);
    }

    protected abstract void bindGroup(View view, T group);
}
