/*
 * Draws sticky section headers by reusing a single ViewBinding root for every header and
 * implementing StickyHeaderDecoration's callbacks. The decoration calls getHeaderHeight while its
 * cached height is zero. It then calls drawHeader for each section start, passing a canvas already
 * translated and clipped to the header rect. Subclasses supply only bindHeader, which loads a
 * header item into the shared binding.
 */
package decoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public abstract class BindingHeaderCallbacks<VB extends ViewBinding, T> implements StickyHeaderDecoration.HeaderCallbacks<T> {

    private final VB binding;

    public BindingHeaderCallbacks(VB binding) {
        this.binding = binding;
    }

    protected abstract void bindHeader(VB binding, T header);

    @Override
    public void drawHeader(Canvas canvas, Rect rect, T text, float alpha) {
        View holder = binding.getRoot();
        holder.setAlpha(alpha);

        bindHeader(binding, text);

        // Binding new header data can request a new layout. The loop measures and lays out the
        // root to exactly the rect until no request remains, so the header is not drawn at the
        // previous header's size.
        while (holder.isLayoutRequested()) {
            int widthSpec = View.MeasureSpec.makeMeasureSpec(rect.width(), View.MeasureSpec.EXACTLY);
            int heightSpec = View.MeasureSpec.makeMeasureSpec(rect.height(), View.MeasureSpec.EXACTLY);
            holder.measure(widthSpec, heightSpec);
            holder.layout(rect.left, rect.top, rect.right, rect.bottom);
        }

        holder.draw(canvas);
    }

    @Override
    public final int getHeaderHeight(RecyclerView parent) {
        View holder = binding.getRoot();

        // The root's layout params must already exist, because the width is written into them
        // directly.
        holder.getLayoutParams().width = parent.getMeasuredWidth();

        int widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getMeasuredWidth(), View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

        holder.measure(widthSpec, heightSpec);
        return holder.getMeasuredHeight();
    }
}
