/*
 * Value object for one step of overlay changes: the previous and next details lists plus the
 * DiffUtil result between them. DiffCalculator creates it, and UpdateApplier hands it to
 * MapView.applyMapUpdate. Equality, hashing and toString cover all three fields.
 */
package app.location;

import androidx.recyclerview.widget.DiffUtil;
import app.map.MapOverlayDetails;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class MapUpdate {
    private final List<MapOverlayDetails> oldDetails;
    private final List<MapOverlayDetails> newDetails;
    private final DiffUtil.DiffResult updates;

    public MapUpdate(List<? extends MapOverlayDetails> oldDetails, List<? extends MapOverlayDetails> newDetails, DiffUtil.DiffResult updates) {
        Intrinsics.checkNotNullParameter(oldDetails, "old");
        Intrinsics.checkNotNullParameter(newDetails, "new");
        Intrinsics.checkNotNullParameter(updates, "updates");
        this.oldDetails = (List<MapOverlayDetails>) oldDetails;
        this.newDetails = (List<MapOverlayDetails>) newDetails;
        this.updates = updates;
    }

    /**
     * The adapter must hold overlays matching oldDetails and use newDetails as its target, because
     * onInserted reads target values by position from the end; any other pairing misplaces items
     * or indexes past them.
     */
    public final void dispatchUpdates(MapView.MapDiffAdapter mapDiffAdapter) {
        Intrinsics.checkNotNullParameter(mapDiffAdapter, "callback");
        this.updates.dispatchUpdatesTo(mapDiffAdapter);
    }

    /**
     * The list the map is meant to show once the diff is applied; oldDetails has no getter.
     */
    public final List<MapOverlayDetails> getNewDetails() {
        return this.newDetails;
    }

    public int hashCode() {
        return (((this.oldDetails.hashCode() * 31) + this.newDetails.hashCode()) * 31) + this.updates.hashCode();
    }

    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MapUpdate)) {
            return false;
        }
        MapUpdate mapUpdate = (MapUpdate) obj;
        return Intrinsics.areEqual(this.oldDetails, mapUpdate.oldDetails) && Intrinsics.areEqual(this.newDetails, mapUpdate.newDetails) && Intrinsics.areEqual(this.updates, mapUpdate.updates);
    }

    public String toString() {
        return "MapUpdate(old=" + this.oldDetails + ", new=" + this.newDetails + ", updates=" + this.updates + ")";
    }
}
