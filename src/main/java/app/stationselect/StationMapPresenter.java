package app.stationselect;

import eu.syrelio.api.model.Station;

import app.location3.PointLatLng;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.rxkotlin.Observables;
import io.reactivex.subjects.BehaviorSubject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import km.o_2;

import app.map.MapMarker2;

import app.location.MapSchedulers;
import app.location.MapUpdatePipeline;
import app.location.MapView;
import app.location.MarkerIcon;

import app.kotlin.l_2;

/**
 * Draws the stations as markers, highlighting the selected id, and turns marker clicks into
 * selected stations.
 */
public final class StationMapPresenter {
    private final Single<? extends MapView> map;
    private final Observable<Station> selectedStation;
    private final BehaviorSubject<String> selectedIdSubject;
    private final MarkerIcon markerDefault;
    private final MarkerIcon markerSelectedDefault;
    private final BehaviorSubject<List<Station>> stationsSubject;
    private final Map<String, Station> stationsById = new HashMap();
    private BehaviorSubject<Boolean> visibleState = BehaviorSubject.g2(false);
    private BehaviorSubject<Boolean> loadingState = BehaviorSubject.g2(false);

    public StationMapPresenter(Single<? extends MapView> map, MarkerIcon markerDefault, MarkerIcon markerSelectedDefault) {
        l_2.f(map, "map");
        l_2.f(markerDefault, "markerDefault");
        l_2.f(markerSelectedDefault, "markerSelectedDefault");
        this.map = map;
        this.markerDefault = markerDefault;
        this.markerSelectedDefault = markerSelectedDefault;
        BehaviorSubject stations = BehaviorSubject.f2();
        l_2.e(stations, "create(...)");
        this.stationsSubject = stations;
        // The empty default id means nothing is selected until select is called.
        BehaviorSubject selectedIds = BehaviorSubject.g2("");
        l_2.e(selectedIds, "createDefault(...)");
        this.selectedIdSubject = selectedIds;
        wm.l_2 markerClicksMapper = MapSourceSelector.INSTANCE;
        // Marker clicks are observed only after the map Single has produced a map.
        Observable markerClicks = map.y(value -> (ObservableSource) markerClicksMapper.h(value));
        l_2.e(markerClicks, "flatMapObservable(...)");
        Observables rxObservables = Observables.a;
        // The selection emits only after stations have been set and a marker has been clicked, and
        // it is re-resolved whenever the station list changes.
        Observable selected = Observable.s(stations, markerClicks, new MarkerSelector());
        l_2.b(selected, "Observable.combineLatest\u2026ombineFunction(t1, t2) })");
        this.selectedStation = selected;
        MapUpdatePipeline mapUpdatePipeline = new MapUpdatePipeline(map, new MapSchedulers());
        Observables observables = Observables.a;
        // Repeated selection of the same id does not rebuild the markers.
        Observable<String> distinctIds = selectedIds.a0();
        l_2.e(distinctIds, "distinctUntilChanged(...)");
        // Markers are rebuilt whenever the station list or the selected id changes; nothing is
        // drawn before the first setStations.
        Observable pairs = observables.a(stations, distinctIds);
        final class MarkersMapper extends xm.m_2 implements wm.l_2 {
            MarkersMapper() {
                super(1);
            }

            public final List<MapMarker2> h(jm.m_2<? extends List<Station>, String> pair) {
                l_2.f(pair, "<name for destructuring parameter 0>");
                List<Station> stationList = pair.a();
                String selectedId = pair.b();
                l_2.c(stationList);
                List<Station> list = stationList;
                StationMapPresenter presenter = StationMapPresenter.this;
                ArrayList<MapMarker2> markerList = new ArrayList<>(o_2.u(list, 10));
                for (Station station : list) {
                    // Only the station whose id equals the selected id gets the selected icon.
                    MarkerIcon icon = l_2.a(station.getId(), selectedId) ? StationMapPresenter.getMarkerSelectedDefault(presenter) : StationMapPresenter.getMarkerDefault(presenter);
                    // 120 is the mask of constructor arguments left at their defaults
                    markerList.add(new MapMarker2(station.getId(), new PointLatLng(station.getLatitude(), station.getLongitude()), icon, false, 0.0f, false, 0.0f, 120, null));
                }
                return markerList;
            }

            @Override
            public Object h(Object o) {
                return h((jm.m_2) o);
            }
        }
        wm.l_2 markersMapper = new MarkersMapper();
        Observable markers = pairs.O0(value -> (List) markersMapper.h(value));
        wm.l_2 markerUpdater = new MarkerListUpdater(mapUpdatePipeline);
        // This subscription is never disposed, so it lives as long as the subjects and the map do.
        markers.u1(value -> markerUpdater.h(value));
    }

    public static final MarkerIcon getMarkerDefault(StationMapPresenter presenter) {
        return presenter.markerDefault;
    }

    public static final MarkerIcon getMarkerSelectedDefault(StationMapPresenter presenter) {
        return presenter.markerSelectedDefault;
    }

    public final BehaviorSubject<Boolean> getVisibleState() {
        return this.visibleState;
    }

    public final BehaviorSubject<Boolean> getLoadingState() {
        return this.loadingState;
    }

    public final Observable<Station> getSelectedStation() {
        return this.selectedStation;
    }

    /**
     * Synchronized so that concurrent selections reach the subject one at a time.
     */
    public final synchronized void select(Station station) {
        l_2.f(station, "station");
        this.selectedIdSubject.n(station.getId());
    }

    public final void setStations(List<Station> stations) {
        l_2.f(stations, "stations");
        this.stationsSubject.n(stations);
    }
}
