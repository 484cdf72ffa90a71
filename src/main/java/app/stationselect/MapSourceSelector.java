package app.stationselect;

import io.reactivex.ObservableSource;

import app.map.MapMarker2;

import app.location.MapView;

import wm.l_2;

/**
 * Turns a map into its stream of marker clicks; one shared instance is used because it holds no
 * state.
 */
final class MapSourceSelector extends xm.m_2<ObservableSource<? extends MapMarker2>> implements l_2<MapView, ObservableSource<? extends MapMarker2>> {
    public static final MapSourceSelector INSTANCE = new MapSourceSelector();

    MapSourceSelector() {
        super(1);
    }

    @Override
    public final ObservableSource<? extends MapMarker2> h(MapView map) {
        xm.l_2.f(map, "map");
        return map.observeMarkerClicks();
    }
}
