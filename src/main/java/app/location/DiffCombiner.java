/*
 * Scan step that slides a two-list window: given the previous (old, new) pair and the next details
 * list, it drops the old list and returns (previous new, next). Starting from (empty, empty),
 * inputs A then B give (empty, A) and then (A, B), so each MapUpdate diffs a list against the one
 * emitted just before it.
 */
package app.location;

import app.map.MapOverlayDetails;
import kotlin.Pair;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.List;

final class DiffCombiner extends Lambda<Pair<? extends List<? extends MapOverlayDetails>, ? extends List<? extends MapOverlayDetails>>> implements Function2<Pair<? extends List<? extends MapOverlayDetails>, ? extends List<? extends MapOverlayDetails>>, List<? extends MapOverlayDetails>, Pair<? extends List<? extends MapOverlayDetails>, ? extends List<? extends MapOverlayDetails>>> {
    public static final DiffCombiner INSTANCE = new DiffCombiner();

    DiffCombiner() {
        super(2);
    }

    @Override
    public final Pair<List<MapOverlayDetails>, List<MapOverlayDetails>> invoke(Pair<? extends List<? extends MapOverlayDetails>, ? extends List<? extends MapOverlayDetails>> pair, List<? extends MapOverlayDetails> list) {
        Intrinsics.checkNotNullParameter(pair, "<name for destructuring parameter 0>");
        Intrinsics.checkNotNullParameter(list, "new");
        return new Pair(pair.component2(), list);
    }
}
