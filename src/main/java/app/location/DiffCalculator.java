/*
 * Turns a pair of overlay-details lists, old first and new second, into a MapUpdate by running
 * DiffUtil with a FeatureDiffCallback. MapUpdatePipeline maps each pair its scan produces through
 * the shared INSTANCE on the computation scheduler.
 */
package app.location;

import androidx.recyclerview.widget.DiffUtil;
import app.map.MapOverlayDetails;
import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.List;

final class DiffCalculator extends Lambda<MapUpdate> implements Function1<Pair<? extends List<? extends MapOverlayDetails>, ? extends List<? extends MapOverlayDetails>>, MapUpdate> {
    public static final DiffCalculator INSTANCE = new DiffCalculator();

    DiffCalculator() {
        super(1);
    }

    @Override
    public final MapUpdate invoke(Pair<? extends List<? extends MapOverlayDetails>, ? extends List<? extends MapOverlayDetails>> pair) {
        Intrinsics.checkNotNullParameter(pair, "<name for destructuring parameter 0>");
        List<? extends MapOverlayDetails> listA = pair.component1();
        List<? extends MapOverlayDetails> listB = pair.component2();
        // calculateDiff with only a callback detects moves by default, so the result can report
        // moves as well as inserts, removals and changes.
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new FeatureDiffCallback(listA, listB));
        Intrinsics.checkNotNullExpressionValue(diffResult, "calculateDiff(...)");
        return new MapUpdate(listA, listB, diffResult);
    }
}
