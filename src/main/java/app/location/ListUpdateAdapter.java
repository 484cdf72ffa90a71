/*
 * Replays DiffUtil's ListUpdateCallback events onto a mutable item list so it comes to mirror a
 * target list of source values. Moves and removals edit the list directly, inserts build items
 * from the target list via toItem, and onChanged accepts only one item at a time.
 */
package app.location;

import androidx.recyclerview.widget.ListUpdateCallback;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public abstract class ListUpdateAdapter<T, R> implements ListUpdateCallback {
    private final List<T> items;
    private final List<R> targetItems;

    public ListUpdateAdapter(List<T> list, List<? extends R> target) {
        Intrinsics.checkNotNullParameter(list, "list");
        Intrinsics.checkNotNullParameter(target, "target");
        this.items = list;
        this.targetItems = (List<R>) target;
    }

    public abstract void onChangedAt(int position, @Nullable Object payload);

    public abstract void removeItem(T item);

    public abstract T toItem(R target);

    @Override
    public void onMoved(int from, int to) {
        List<T> list = this.items;
        list.add(to, list.remove(from));
    }

    @Override
    public void onRemoved(int position, int count) {
        for (int i = 0; i < count; i++) {
            // Removing at the same position count times takes consecutive items, since each
            // removal shifts the next one into that slot.
            removeItem(this.items.remove(position));
        }
    }

    // Only single-item changes are supported.
    @Override
    public final void onChanged(int position, int count, @Nullable Object payload) {
        if (count > 1) {
            throw new IllegalStateException("count " + count + " bigger than 1");
        }
        onChangedAt(position, payload);
    }

    /**
     * With 5 target values, 3 current items and an insert of 2 at position 1, the 2 items after
     * position 1 match the last 2 targets, so sourcePosition = 5 − 2 − 2 = 1 and targets 1 and 2
     * are inserted at positions 1 and 2.
     */
    @Override
    public void onInserted(int position, int count) {
        // Updates come from the end of the list, so the items after position are already final.
        int sourcePosition = this.targetItems.size() - (this.items.size() - position) - count;
        if (1 <= count) {
            int i = 1;
            while (true) {
                // Each pass inserts the next target item after the ones inserted before it.
                this.items.add(position + i - 1, toItem(this.targetItems.get(sourcePosition + i - 1)));
                if (i == count) {
                    return;
                } else {
                    i++;
                }
            }
        }
    }
}
