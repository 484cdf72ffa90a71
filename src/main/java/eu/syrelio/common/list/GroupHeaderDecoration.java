/*
 * Reserves space above the first item of each group in a RecyclerView and paints a header into
 * that space. getItemOffsets runs during layout: it records each position's top decoration height,
 * caches the header height on first use and adds that height for group starts. onDraw then finds
 * the same group starts and lets the HeaderLayouter draw into the gap. The adapter must implement
 * GroupedView, and items whose group compares equal to the no-group value get no header.
 */
package eu.syrelio.common.list;

import android.graphics.Canvas;
import android.graphics.Rect;
import androidx.recyclerview.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;

import java.util.Comparator;

/**
 * Draws a header above the first item of every group
 */
public class GroupHeaderDecoration<T> extends RecyclerView.ItemDecoration {
    private final Rect mBounds = new Rect();
    private final SparseIntArray mOffsets = new SparseIntArray();
    private HeaderLayouter<T> mLayouter;
    private int mViewHeight;
    private T mNoGroup;
    private Comparator<T> mComparator;

    public GroupHeaderDecoration(HeaderLayouter<T> layouter) {
        // The comparator is only ever checked for a result of zero. Nulls are equal to each other
        // and sort before everything else; non-equal groups are cast to Comparable, so T must
        // implement it when this constructor is used.
        this(layouter, new Comparator<T>() {
            @SuppressWarnings("unchecked")
            @Override
            public int compare(T a, T b) {
                if (a == null)
                    return b == null ? 0 : -1;
                if (b == null)
                    return 1;
                if (a.equals(b))
                    return 0;
                return ((Comparable<T>) a).compareTo(b);
            }
        });
    }

    public GroupHeaderDecoration(HeaderLayouter<T> layouter, Comparator<T> groupComparator) {
        mLayouter = layouter;
        mComparator = groupComparator;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        for (int index = 0, count = parent.getChildCount(); index < count; index++) {
            final View itemView = parent.getChildAt(index);
            final int position = parent.getChildAdapterPosition(itemView);
            if (isNewGroup(((GroupedView<T>) parent.getAdapter()), position)) {
                T group = ((GroupedView<T>) parent.getAdapter()).getItemGroup(position);
                // The top decoration height recorded in getItemOffsets is subtracted from the
                // item's top, and the canvas is then moved up by the header height so the header
                // sits just above the item.
                final int offset = mOffsets.get(position);
                final int top = itemView.getTop() - offset;
                final int save = c.save();
                c.translate(parent.getLeft(), top - mViewHeight);
                mBounds.set(0, 0, parent.getWidth(), mViewHeight);
                c.clipRect(mBounds);
                // The item's alpha is handed over so the header fades together with its first item
                // during animations.
                mLayouter.drawGroup(c, mBounds, group, itemView.getAlpha());
                c.restoreToCount(save);
            }
        }
    }

    /**
     * The no-group value is null unless setNoGroup was called, so with the default comparator
     * items whose group is null never start a group. For the first item this asks the adapter for
     * position -1, so getItemGroup must accept that index.
     */
    private boolean isNewGroup(GroupedView<? extends T> adapter, int position) {
        final T group = adapter.getItemGroup(position);
        // if is <no_group> return false
        if (mComparator.compare(group, mNoGroup) == 0) return false;
        final T prevGroup = adapter.getItemGroup(position - 1);
        // if previous and current groups are equals return false
        return mComparator.compare(group, prevGroup) != 0;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        final int position = parent.getChildAdapterPosition(view);
        final RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        // Reads the top decoration height the layout manager reports for this view at this moment;
        // onDraw uses it to place the header.
        final int top = layoutManager.getTopDecorationHeight(view);
        mOffsets.put(position, top);
        // Measured once and cached; a header height of 0 is measured again on the next call, while
        // any other value is kept even if the header content changes.
        if (mViewHeight == 0) mViewHeight = mLayouter.getMeasuredHeight(parent);
        boolean isNewGroup = isNewGroup(((GroupedView<T>) parent.getAdapter()), position);

        if (isNewGroup)
            outRect.set(0, mViewHeight, 0, 0);
        else
            outRect.setEmpty();
    }

    public interface HeaderLayouter<T> {
        /**
         * Return height of header with top/bottom padding included
         */
        int getMeasuredHeight(RecyclerView parent);

        /**
         * Draw header
         *
         * @param alpha alpha of the first item of the group
         */
        void drawGroup(Canvas canvas, Rect bounds, T group, float alpha);
    }

    public interface GroupedView<T> {
        T getItemGroup(int position);
    }

    /**
     * Sets the group value treated as having no header; compared with the group comparator.
     */
    public void setNoGroup(T noGroup) {
        mNoGroup = noGroup;
    }

}
