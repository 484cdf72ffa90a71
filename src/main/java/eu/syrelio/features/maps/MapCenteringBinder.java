/*
 * Keeps a map's my-location layer in step with the settings published by fragments that implement
 * MapSettingsSource. A FragmentTypeTracker emits the current list of such fragments, and each list
 * becomes their merged settings streams. switchMap follows only the latest list; an empty result
 * is replaced by the default settings, and showLocation is masked by location permission. bindMap
 * subscribes that pipeline for a map and stores the subscription in a delegate-backed listener
 * property. dispose stores an already disposed handle in that property.
 */
package eu.syrelio.features.maps;

import eu.syrelio.common.extensions.DisposableDelegate;
import eu.syrelio.common.extensions.DisposableDelegatesKt;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import app.location.MapView;

public final class MapCenteringBinder {
    /**
     * Property metadata handed to the delegate so it can identify the listener property it backs.
     */
    static final KProperty<Object>[] PROPERTIES = new KProperty[]{Reflection.mutableProperty1(new MutablePropertyReference1Impl(MapCenteringBinder.class, "listener", "getListener()Lio/reactivex/disposables/Disposable;", 0))};
    private final DisposableDelegate listenerDelegate = DisposableDelegatesKt.create();
    private final Observable<MapUiSettings> settings;

    public MapCenteringBinder(MapsActivity activity, LocationPermissionChecker permissionManager) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(permissionManager, "permissionManager");
        FragmentTypeTracker<MapSettingsSource> tracker = new FragmentTypeTracker<>(MapSettingsSource.class);
        // Registered recursively, so fragments in child fragment managers are tracked as well.
        activity.getSupportFragmentManager().registerFragmentLifecycleCallbacks(tracker, true);
        Observable observable = tracker.getFragments();
        Function1 collector = SettingsSourceCollector.instance;
        Observable sourceLists = observable.map(o -> applyToList(collector, o));
        Function1 merger = SettingsSourceMerger.instance;
        // switchMap drops the settings streams of the previous fragment list as soon as a new list
        // arrives.
        Observable merged = sourceLists.switchMap(o -> applyToSource(merger, o));
        Function1 mapper = new CenteringSettingsMapper(permissionManager);
        Observable mapped = merged.map(o -> applyToSettings(mapper, o));
        Intrinsics.checkNotNullExpressionValue(mapped, "map(...)");
        this.settings = mapped;
    }

    /**
     * Maps each settings source to its observeSettings stream, keeping list order. An empty list
     * yields an empty list.
     */
    static final class SettingsSourceCollector extends Lambda<List<? extends Observable<MapUiSettings>>> implements Function1<List<? extends MapSettingsSource>, List<? extends Observable<MapUiSettings>>> {
        public static final SettingsSourceCollector instance = new SettingsSourceCollector();

        SettingsSourceCollector() {
            super(1);
        }

        @Override
        public final List<Observable<MapUiSettings>> invoke(List<? extends MapSettingsSource> all) {
            Intrinsics.checkNotNullParameter(all, "all");
            Iterable iterable = all;
            Collection list = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
            Iterator it = iterable.iterator();
            while (it.hasNext()) {
                list.add(((MapSettingsSource) it.next()).observeSettings());
            }
            return (List) list;
        }
    }

    static final class SettingsSourceMerger extends Lambda<ObservableSource<? extends MapUiSettings>> implements Function1<List<? extends Observable<MapUiSettings>>, ObservableSource<? extends MapUiSettings>> {
        public static final SettingsSourceMerger instance = new SettingsSourceMerger();

        SettingsSourceMerger() {
            super(1);
        }

        @Override
        public final ObservableSource<? extends MapUiSettings> invoke(List<? extends Observable<MapUiSettings>> it) {
            Intrinsics.checkNotNullParameter(it, "it");
            // defaultIfEmpty emits the default only when the merged stream completes without any
            // item. This happens for an empty source list, where merge completes at once. Sources
            // that stay silent without completing produce nothing.
            return Observable.merge((Iterable) it).defaultIfEmpty(MapUiSettings.Companion.getDefault());
        }
    }

    static final class CenteringSettingsMapper extends Lambda<MapUiSettings> implements Function1<MapUiSettings, MapUiSettings> {
        final LocationPermissionChecker $permissionChecker;

        CenteringSettingsMapper(LocationPermissionChecker locationPermissionChecker) {
            super(1);
            this.$permissionChecker = locationPermissionChecker;
        }

        @Override
        public final MapUiSettings invoke(MapUiSettings settings) {
            Intrinsics.checkNotNullParameter(settings, "settings");
            // Permission is read each time a settings item passes through. A permission change on
            // its own therefore emits nothing until the next settings item.
            return settings.withShowLocation(this.$permissionChecker.hasAnyLocationPermission() && settings.getShowLocation());
        }
    }

    private final void setListener(Disposable disposable) {
        this.listenerDelegate.setValue(this, PROPERTIES[0], disposable);
    }

    /**
     * Replaces the stored listener with a handle that is already disposed.
     */
    public final void dispose() {
        Disposable DISPOSED = Disposables.disposed();
        Intrinsics.checkNotNullExpressionValue(DISPOSED, "disposed(...)");
        setListener(DISPOSED);
    }

    public final void bindMap(MapView map) {
        Intrinsics.checkNotNullParameter(map, "map");
        Function1 consumer = new CenteringSettingsConsumer(map);
        // Each call makes a new subscription to the settings pipeline and stores it as the
        // listener.
        Disposable disposable = this.settings.subscribe(o -> applyConsumer(consumer, o));
        Intrinsics.checkNotNullExpressionValue(disposable, "subscribe(...)");
        setListener(disposable);
    }

    static final class CenteringSettingsConsumer extends Lambda<Unit> implements Function1<MapUiSettings, Unit> {
        final MapView $map;

        CenteringSettingsConsumer(MapView mapView) {
            super(1);
            this.$map = mapView;
        }

        public final void acceptSettings(MapUiSettings settings) {
            // Only the showLocation flag of the settings reaches the map.
            this.$map.setMyLocationEnabled(settings.getShowLocation());
        }

        @Override
        public Unit invoke(MapUiSettings mapUiSettings) {
            acceptSettings(mapUiSettings);
            return Unit.INSTANCE;
        }
    }

    private static final List applyToList(Function1 function1, Object obj) {
        Intrinsics.checkNotNullParameter(function1, "$tmp0");
        return (List) function1.invoke(obj);
    }

    private static final ObservableSource applyToSource(Function1 function1, Object obj) {
        Intrinsics.checkNotNullParameter(function1, "$tmp0");
        return (ObservableSource) function1.invoke(obj);
    }

    private static final MapUiSettings applyToSettings(Function1 function1, Object obj) {
        Intrinsics.checkNotNullParameter(function1, "$tmp0");
        return (MapUiSettings) function1.invoke(obj);
    }

    private static final void applyConsumer(Function1 function1, Object obj) {
        Intrinsics.checkNotNullParameter(function1, "$tmp0");
        function1.invoke(obj);
    }

    /**
     * Implemented by fragments that contribute map settings. The binder merges the streams of all
     * such fragments in the tracker's latest list.
     */
    public interface MapSettingsSource {
        Observable<MapUiSettings> observeSettings();
    }
}
