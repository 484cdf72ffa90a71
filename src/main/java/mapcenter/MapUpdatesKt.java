/*
 * Rx helpers that turn a stream of camera updates into camera moves on whichever map is current.
 * switchMapUpdates switches on both streams, so a new update or a new map disposes the move in
 * progress. For each update and map pair, MapUpdateCompletable moves the camera and then waits in
 * mapMovedCompletable. That wait ends in an error once a map-moved event arrives, and the error
 * propagates through both switches and fails the returned Completable.
 */
package mapcenter;

import app.location.MapView;
import app.location3.CameraUpdates;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Observable;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MapUpdatesKt {

    public static final Completable mapMovedCompletable(MapView mapView) {
        return observeMapMoved(mapView);
    }

    public static final Completable switchMapUpdates(Observable<? extends CameraUpdates> observable, Observable<MapView> mapObservable) {
        Intrinsics.checkNotNullParameter(observable, "<this>");
        Intrinsics.checkNotNullParameter(mapObservable, "mapObservable");

        final class UpdateMapper extends Lambda<CompletableSource> implements Function1<CameraUpdates, CompletableSource> {
            UpdateMapper() {
                super(1);
            }

            // Adapts the map callback to the RxJava function type
            private static final CompletableSource invokeMapMapper(Function1 function, Object value) {
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                return (CompletableSource) function.invoke(value);
            }

            @Override
            public final CompletableSource invoke(final CameraUpdates update) {
                Intrinsics.checkNotNullParameter(update, "update");
                Function1 mapMapper = new MapUpdateCompletable(update);
                // Inner switch: when mapObservable emits a new map, the move on the old map is
                // disposed and the same update is applied to the new map.
                return mapObservable.switchMapCompletable(map -> invokeMapMapper(mapMapper, map));
            }
        }

        Function1 updateMapper = new UpdateMapper();
        // Outer switch: a new update cancels the whole inner chain of the previous update, so only
        // the latest update is being applied.
        Completable completable = observable.switchMapCompletable(update -> invokeUpdateMapper(updateMapper, update));
        Intrinsics.checkNotNullExpressionValue(completable, "switchMapCompletable(...)");
        return completable;
    }

    private static final Completable observeMapMoved(MapView mapView) {
        // take(1) and firstElement both stop at the first moved event. If observeClicks completes
        // without one, the Maybe completes empty and the chain still ends with the Map Moved
        // error; if it never emits, the Completable never finishes.
        Completable completable = mapView.observeClicks()
                .filter(event -> invokePredicate(MapMovedFilter.INSTANCE, event))
                .take(1L)
                .firstElement()
                .ignoreElement()
                .andThen(Completable.error(new RuntimeException("Map Moved")));
        Intrinsics.checkNotNullExpressionValue(completable, "andThen(...)");
        return completable;
    }

    private static final boolean invokePredicate(Function1 function, Object value) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        return (Boolean) function.invoke(value);
    }

    private static final CompletableSource invokeUpdateMapper(Function1 function, Object value) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        return (CompletableSource) function.invoke(value);
    }

}
