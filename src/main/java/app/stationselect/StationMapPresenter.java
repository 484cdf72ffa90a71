/*
 * Drives a map of stations from two inputs: the list passed to setStations and the id passed to
 * select. The constructor wires everything. The latest list is combined with the latest distinct
 * selected id into marker details, where the selected station gets the selected icon, and a
 * MapUpdatePipeline applies them to the map. Separately, marker clicks from the map, once it
 * loads, are matched against the latest list to produce selectedStation. Both streams stay silent
 * until setStations is first called, because the station subject starts empty.
 */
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

import kotlin.collections.CollectionsKt;

import app.map.MapMarkerDetails;

import app.location.MapSchedulers;
import app.location.MapUpdatePipeline;
import app.location.MapView;
import app.location.MarkerIcon;

import kotlin.jvm.internal.Intrinsics;

public final class StationMapPresenter {
    /**
     * The map arrives asynchronously; both marker clicks and marker drawing depend on this Single
     * succeeding.
     */
    private final Single<? extends MapView> map;
    private final Observable<Station> selectedStation;
    /**
     * Created with a default value, so markers can be drawn before select is ever called.
     */
    private final BehaviorSubject<String> selectedIdSubject;
    private final MarkerIcon markerDefault;
    private final MarkerIcon markerSelectedDefault;
    private final BehaviorSubject<List<Station>> stationsSubject;
    private final Map<String, Station> stationsById = new HashMap();
    private BehaviorSubject<Boolean> visibleState = BehaviorSubject.createDefault(false);
    private BehaviorSubject<Boolean> loadingState = BehaviorSubject.createDefault(false);

    public StationMapPresenter(Single<? extends MapView> map, MarkerIcon markerDefault, MarkerIcon markerSelectedDefault) {
        Intrinsics.checkNotNullParameter(map, "map");
        Intrinsics.checkNotNullParameter(markerDefault, "markerDefault");
        Intrinsics.checkNotNullParameter(markerSelectedDefault, "markerSelectedDefault");
        this.map = map;
        this.markerDefault = markerDefault;
        this.markerSelectedDefault = markerSelectedDefault;
        // Has no default value: it replays the latest list to new subscribers, but nothing
        // downstream emits until setStations is first called.
        BehaviorSubject stations = BehaviorSubject.create();
        Intrinsics.checkNotNullExpressionValue(stations, "create(...)");
        this.stationsSubject = stations;
        BehaviorSubject selectedIds = BehaviorSubject.createDefault("");
        Intrinsics.checkNotNullExpressionValue(selectedIds, "createDefault(...)");
        this.selectedIdSubject = selectedIds;
        kotlin.jvm.functions.Function1 markerClicksMapper = MapSourceSelector.INSTANCE;
        // Clicks become available only after the map Single succeeds; if the Single fails, the
        // selection stream fails with it.
        Observable markerClicks = map.flatMapObservable(value -> (ObservableSource) markerClicksMapper.invoke(value));
        Intrinsics.checkNotNullExpressionValue(markerClicks, "flatMapObservable(...)");
        Observables rxObservables = Observables.INSTANCE;
        // combineLatest re-runs MarkerSelector whenever either input changes. A new list therefore
        // re-resolves the last click against it and yields the empty station if that station is
        // gone.
        Observable selected = Observable.combineLatest(stations, markerClicks, new MarkerSelector());
        Intrinsics.checkExpressionValueIsNotNull(selected, "Observable.combineLatest\u2026ombineFunction(t1, t2) })");
        this.selectedStation = selected;
        // Fed only by the subscription at the end of this constructor.
        MapUpdatePipeline mapUpdatePipeline = new MapUpdatePipeline(map, new MapSchedulers());
        Observables observables = Observables.INSTANCE;
        // distinctUntilChanged skips redrawing when the same id is selected twice in a row.
        Observable<String> distinctIds = selectedIds.distinctUntilChanged();
        Intrinsics.checkNotNullExpressionValue(distinctIds, "distinctUntilChanged(...)");
        // RxKotlin's combineLatest pairs the latest list with the latest id as a kotlin.Pair.
        Observable pairs = observables.combineLatest(stations, distinctIds);
        final class MarkersMapper extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
            MarkersMapper() {
                super(1);
            }

            public final List<MapMarkerDetails> invoke(kotlin.Pair<? extends List<Station>, String> pair) {
                Intrinsics.checkNotNullParameter(pair, "<name for destructuring parameter 0>");
                List<Station> stationList = pair.component1();
                String selectedId = pair.component2();
                Intrinsics.checkNotNull(stationList);
                List<Station> list = stationList;
                StationMapPresenter presenter = StationMapPresenter.this;
                // Sized to the list; collectionSizeOrDefault falls back to 10 only for iterables
                // that are not collections.
                ArrayList<MapMarkerDetails> markerList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));
                for (Station station : list) {
                    // Only the station whose id equals the selected id gets the selected icon. For
                    // example, stations A, B and C with B selected get the icons default, selected
                    // and default.
                    MarkerIcon icon = Intrinsics.areEqual(station.getId(), selectedId) ? StationMapPresenter.getMarkerSelectedDefault(presenter) : StationMapPresenter.getMarkerDefault(presenter);
                    // The trailing constant arguments are the same for every marker, so only the
                    // id, the position and the icon vary between stations.
                    markerList.add(new MapMarkerDetails(station.getId(), new PointLatLng(station.getLatitude(), station.getLongitude()), icon, false, 0.0f, false, 1.0f));
                }
                return markerList;
            }

            @Override
            public Object invoke(Object o) {
                return invoke((kotlin.Pair) o);
            }
        }
        kotlin.jvm.functions.Function1 markersMapper = new MarkersMapper();
        Observable markers = pairs.map(value -> (List) markersMapper.invoke(value));
        kotlin.jvm.functions.Function1 markerUpdater = new MarkerListUpdater(mapUpdatePipeline);
        // Subscribed here in the constructor, so markers redraw from the first setStations call on
        // without anyone subscribing to the presenter.
        markers.subscribe(value -> markerUpdater.invoke(value));
    }

    /**
     * Static accessor that the local MarkersMapper class uses to read the default icon.
     */
    public static final MarkerIcon getMarkerDefault(StationMapPresenter presenter) {
        return presenter.markerDefault;
    }

    /**
     * Static accessor that the local MarkersMapper class uses to read the selected icon.
     */
    public static final MarkerIcon getMarkerSelectedDefault(StationMapPresenter presenter) {
        return presenter.markerSelectedDefault;
    }

    public final BehaviorSubject<Boolean> getVisibleState() {
        return this.visibleState;
    }

    public final BehaviorSubject<Boolean> getLoadingState() {
        return this.loadingState;
    }

    /**
     * Each subscriber subscribes separately to the map Single and to its marker clicks. The stream
     * emits only for map clicks, not for calls to select.
     */
    public final Observable<Station> getSelectedStation() {
        return this.selectedStation;
    }

    /**
     * synchronized serializes concurrent callers, because a Subject requires calls to onNext to be
     * serialized. This changes only the marker icons.
     */
    public final synchronized void select(Station station) {
        Intrinsics.checkNotNullParameter(station, "station");
        this.selectedIdSubject.onNext(station.getId());
    }

    /**
     * Replaces the whole list: markers are redrawn and the last click is resolved again against
     * the new list.
     */
    public final void setStations(List<Station> stations) {
        Intrinsics.checkNotNullParameter(stations, "stations");
        this.stationsSubject.onNext(stations);
    }
}
