/*
 * Subscriber callback that pushes each newly built list of marker details into a
 * MapUpdatePipeline. StationMapPresenter creates the pipeline and feeds this callback from its
 * combined stations-and-selection stream.
 */
package app.stationselect;

import java.util.List;

import kotlin.Unit;

import app.map.MapMarkerDetails;

import app.location.MapUpdatePipeline;

import kotlin.jvm.functions.Function1;

final class MarkerListUpdater extends kotlin.jvm.internal.Lambda implements Function1 {
    final MapUpdatePipeline updater;

    MarkerListUpdater(MapUpdatePipeline mapUpdatePipeline) {
        super(1);
        this.updater = mapUpdatePipeline;
    }

    public final void invoke(List<MapMarkerDetails> list) {
        MapUpdatePipeline mapUpdatePipeline = this.updater;
        // A null list throws here instead of reaching setDetails.
        kotlin.jvm.internal.Intrinsics.checkNotNull(list);
        mapUpdatePipeline.setDetails(list);
    }

    @Override
    public Object invoke(Object o) {
        // Function1 bridge that returns Unit, because the typed invoke has no result.
        invoke((List) o);
        return Unit.INSTANCE;
    }
}
