package decoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.SparseIntArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Comparator;

/**
 * This custom ItemDecoration works in tandem with a HeaderAdapter and HeaderCallbacks to draw
 * a sticky header.
 *
 * @param <T> type representing a section header, for optimized comparisons
 */
public class StickyHeaderDecoration<T> extends RecyclerView.ItemDecoration
{

    private HeaderCallbacks<T> callbacks;
    private Comparator<T> comparator;
    private final Rect headerRect = new Rect();
    private int headerHeight;
    private T headerItem;
    private final SparseIntArray headerPositions = new SparseIntArray();

    /**
     * Default constructor
     *
     * @param callbacks {@link HeaderCallbacks}
     */
    public StickyHeaderDecoration(HeaderCallbacks<T> callbacks) {
        // Nulls sort first, and two nulls give -1 rather than equal. Unequal non-null headers must
        // implement Comparable, or the cast throws ClassCastException.
        this(callbacks, new Comparator<T>() {

            @Override
            public int compare(T first, T second) {
                if (first == null) {
                    return -1;
                } else if (second == null) {
                    return 1;
                } else if (first.equals(second)) {
                    return 0;
                } else {
                    Comparable<T> c1 = (Comparable<T>) first;
                    return c1.compareTo(second);
                }
            }
        });
    }

    /**
     * Constructor that takes custom comparator
     *
     * @param callbacks  {@link HeaderCallbacks}
     * @param comparator custom comparator that returns comparison of 2 objects of type T.
     */
    public StickyHeaderDecoration(HeaderCallbacks<T> callbacks, Comparator<T> comparator) {
        this.callbacks = callbacks;
        this.comparator = comparator;
    }

    /**
     * Returns true if item at position is at the start of a new section
     *
     * @param position -- position in adapter of view
     * @return true if section is new.
     */
    private boolean isHeaderPosition(HeaderAdapter<? extends T> adapter, int position) {
        // Negative positions throw; position 0 always starts a section.
        if (position < 0) {
            throw new IllegalArgumentException("Position < 0");
        } else if (position == 0) {
            return true;
        } else {
            T item = adapter.getHeaderItem(position);
            // A header matching the stored headerItem never starts a section.
            if (comparator.compare(item, headerItem) == 0) {
                return false;
            }
            // Otherwise a section starts wherever the header differs from the one at the previous
            // position.
            T nextItem = adapter.getHeaderItem(position - 1);
            if (comparator.compare(item, nextItem) == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        int position = parent.getChildAdapterPosition(view);
        int span = parent.getLayoutManager().getTopDecorationHeight(view);
        // Records a per-position value that the draw pass subtracts from the child's top.
        headerPositions.put(position, span);

        // Height is asked for once and cached; a result of 0 is asked for again on the next call.
        if (headerHeight == 0) {
            headerHeight = callbacks.getHeaderHeight(parent);
        }

        if (position != RecyclerView.NO_POSITION
                && isHeaderPosition((HeaderAdapter)parent.getAdapter(), position)) {
            // Header rows get headerHeight of top space, which the draw pass fills with the
            // header.
            outRect.set(0, headerHeight, 0, 0);
        } else {
            outRect.setEmpty();
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);

        int childCount = parent.getChildCount();

        for (int layoutPos = 0; layoutPos < childCount; layoutPos++) {
            View child = parent.getChildAt(layoutPos);
            int adapterPos = parent.getChildAdapterPosition(child);

            // if deleted, NO_POSITION, so just ignore for this draw pass
            if (adapterPos != RecyclerView.NO_POSITION
                    && isHeaderPosition((HeaderAdapter)parent.getAdapter(), adapterPos)) {
                T headerText = (T) ((HeaderAdapter) parent.getAdapter()).getHeaderItem(adapterPos);
                // Positions never recorded read as 0 from SparseIntArray.
                int span = headerPositions.get(adapterPos);
                int childTop = child.getTop() - span;

                // Save and restore undo the translate and clip, so later drawing is unaffected.
                int saved = c.save();
                // Places the header in the strip just above the child's shifted top.
                c.translate(parent.getLeft(), childTop - headerHeight);
                headerRect.set(0, 0, parent.getWidth(), headerHeight);
                c.clipRect(headerRect);
                // Passing the child's alpha lets the header fade with its row.
                callbacks.drawHeader(c, headerRect, headerText, child.getAlpha());
                c.restoreToCount(saved);
            }
        }
    }

    public interface HeaderAdapter<T> {
        public T getHeaderItem(int position);
    }

    public interface HeaderCallbacks<T> {
        // draws the header view for the given header item
        public void drawHeader(Canvas canvas, Rect rect, T header, float alpha);

        public int getHeaderHeight(RecyclerView parent);
    }
}
