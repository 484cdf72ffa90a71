package mapcenter;

import app.location.MapView;
import app.location3.CameraUpdates;

import io.reactivex.CompletableSource;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * For one camera update, adds its marker to the given map and then waits until the map is moved.
 */
final class MapUpdateCompletable extends Lambda<CompletableSource> implements Function1<MapView, CompletableSource> {
    final CameraUpdates update;

    MapUpdateCompletable(CameraUpdates update) {
        super(1);
        this.update = update;
    }

    @Override
    public final CompletableSource invoke(MapView map) {
        Intrinsics.checkNotNullParameter(map, "map");
        CameraUpdates update = this.update;
        Intrinsics.checkNotNullExpressionValue(update, "$update");
        // The camera update is queued before listening for moves, so events that happen before the update
        // is queued are not counted.
        return map.moveCamera(update).andThen(MapUpdatesKt.mapMovedCompletable(map));
    }
}
