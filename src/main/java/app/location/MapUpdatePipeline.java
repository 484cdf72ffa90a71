/*
 * Turns successive overlay-details lists into diffs and applies them to a map once it is ready.
 * setDetails pushes lists into a BehaviorSubject seeded with an empty list, and createUpdates
 * pairs each list with its predecessor and diffs them on the computation scheduler. The
 * constructor delays that stream until the map Single emits, joins each update with the map and
 * applies it on the main thread through UpdateApplier.
 */
package app.location;

import app.map.MapOverlayDetails;
import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.rxkotlin.Flowables;
import io.reactivex.subjects.BehaviorSubject;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class MapUpdatePipeline {
    private final Single<? extends MapView> mapSingle;
    private final MapSchedulers schedulers;
    /**
     * Holds only the latest list, so lists set before the map is ready collapse to the last one,
     * which is diffed against the empty seed.
     */
    private final BehaviorSubject<List<MapOverlayDetails>> detailsSubject;

    public MapUpdatePipeline(Single<? extends MapView> map, MapSchedulers schedulers) {
        Intrinsics.checkNotNullParameter(map, "map");
        Intrinsics.checkNotNullParameter(schedulers, "schedulers");
        this.mapSingle = map;
        this.schedulers = schedulers;
        BehaviorSubject<List<MapOverlayDetails>> subject = BehaviorSubject.createDefault(CollectionsKt.emptyList());
        Intrinsics.checkNotNullExpressionValue(subject, "createDefault(...)");
        this.detailsSubject = subject;
        Flowable<MapUpdate> createUpdates = createUpdates();
        Flowables flowables = Flowables.INSTANCE;
        // scan emits its seed first, so the first update diffs empty against empty before the
        // (empty, latest list) update follows.
        Flowable<MapUpdate> delayedUpdates = createUpdates.delaySubscription(map.toFlowable());
        Intrinsics.checkNotNullExpressionValue(delayedUpdates, "delaySubscription(...)");
        Flowable<? extends MapView> mapFlowable = map.toFlowable();
        Intrinsics.checkNotNullExpressionValue(mapFlowable, "toFlowable(...)");
        // combineLatest waits for both sources; the Single emits once, so every update is paired
        // with that same map.
        Flowable combined = Flowable.combineLatest(delayedUpdates, mapFlowable, new CombineFunction());
        Intrinsics.checkExpressionValueIsNotNull(combined, "Flowable.combineLatest(s\u2026ombineFunction(t1, t2) })");
        Flowable observed = combined.observeOn(schedulers.mainThreadScheduler());
        final Function1 updateApplier = UpdateApplier.INSTANCE;
        observed.subscribe(obj -> updateApplier.invoke(obj));
    }

    public final void setDetails(List<? extends MapOverlayDetails> detailsList) {
        Intrinsics.checkNotNullParameter(detailsList, "detailsList");
        this.detailsSubject.onNext((List<MapOverlayDetails>) detailsList);
    }

    // Pairs each details list with its predecessor and diffs the two.
    private final Flowable<MapUpdate> createUpdates() {
        // LATEST backpressure keeps only the newest list when diffing falls behind; a dropped list
        // is never diffed, and the next pair spans it.
        Flowable<List<MapOverlayDetails>> details = this.detailsSubject.observeOn(this.schedulers.computationScheduler()).toFlowable(BackpressureStrategy.LATEST);
        final Function2 diffCombiner = DiffCombiner.INSTANCE;
        Flowable<Pair> pairs = details.scan(new Pair(CollectionsKt.emptyList(), CollectionsKt.emptyList()), (pair, list) -> (Pair) diffCombiner.invoke(pair, list));
        final Function1 diffCalculator = DiffCalculator.INSTANCE;
        Flowable<MapUpdate> updates = pairs.map(pair -> (MapUpdate) diffCalculator.invoke(pair));
        Intrinsics.checkNotNullExpressionValue(updates, "map(...)");
        return updates;
    }
}
