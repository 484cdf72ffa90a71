/*
 * Tells DiffUtil how two overlay-details lists relate: items match when their ids are equal,
 * contents match when the whole objects are equal, and a changed item's payload is its new details
 * object. DiffCalculator builds one per pair of lists, and MapUpdate later replays the result
 * through a ListUpdateAdapter.
 */
package app.location;

import androidx.recyclerview.widget.DiffUtil;
import app.map.MapOverlayDetails;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

final class FeatureDiffCallback extends DiffUtil.Callback {
    private final List<MapOverlayDetails> oldList;
    private final List<MapOverlayDetails> newList;

    public FeatureDiffCallback(List<? extends MapOverlayDetails> old, List<? extends MapOverlayDetails> list) {
        super();
        Intrinsics.checkNotNullParameter(old, "old");
        Intrinsics.checkNotNullParameter(list, "new");
        this.oldList = (List<MapOverlayDetails>) old;
        this.newList = (List<MapOverlayDetails>) list;
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return Intrinsics.areEqual(this.oldList.get(oldItemPosition), this.newList.get(newItemPosition));
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // Intrinsics.areEqual accepts nulls, so two items whose ids are both null count as the
        // same item.
        return Intrinsics.areEqual(this.oldList.get(oldItemPosition).getId(), this.newList.get(newItemPosition).getId());
    }

    @Override
    public int getOldListSize() {
        return this.oldList.size();
    }

    @Override
    public int getNewListSize() {
        return this.newList.size();
    }

    @Nullable
    @Override
    public Object getChangePayload(int oldItemPosition, int newItemPosition) {
        // Passed by dispatchUpdatesTo to ListUpdateAdapter.onChangedAt as its payload argument.
        return this.newList.get(newItemPosition);
    }
}
