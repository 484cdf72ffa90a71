/*
 * Stateless function that maps a MapView to its stream of marker clicks. StationMapPresenter
 * applies it with flatMapObservable, so clicks flow only once the map Single has succeeded.
 */
package app.stationselect;

import io.reactivex.ObservableSource;

import app.map.MapMarkerDetails;

import app.location.MapView;

import kotlin.jvm.functions.Function1;

final class MapSourceSelector extends kotlin.jvm.internal.Lambda<ObservableSource<? extends MapMarkerDetails>> implements Function1<MapView, ObservableSource<? extends MapMarkerDetails>> {
    public static final MapSourceSelector INSTANCE = new MapSourceSelector();

    MapSourceSelector() {
        super(1);
    }

    @Override
    public final ObservableSource<? extends MapMarkerDetails> invoke(MapView map) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(map, "map");
        return map.observeMarkerClicks();
    }
}
