/*
 * Abstraction over a map widget: it applies MapUpdate diffs, moves the camera and clears markers
 * as Completables, and exposes clicks, marker clicks, selections, camera moves and view state as
 * Observables. It also takes zoom, location source and my-location settings. MapDiffAdapter is the
 * ListUpdateAdapter form that maps overlay details onto MapOverlay objects.
 */
package app.location;

import app.location3.CameraUpdates;
import app.location3.DisplayInsets;
import app.location3.MapEvent;
import app.map.MapMarkerDetails;
import app.map.MapOverlay;
import app.map.MapOverlayDetails;
import app.map.MapOverlayFactory;
import org.jetbrains.annotations.Nullable;
import io.reactivex.Completable;
import io.reactivex.Observable;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public interface MapView {
    void applyMapUpdate(MapUpdate mapUpdate);

    Completable clearMarkers();

    Completable moveCamera(CameraUpdates cameraUpdates);

    Observable<MapMarkerDetails> observeMarkerClicks();

    Observable<MapEvent> observeSelections();

    Observable<DisplayInsets> observeCameraMoves();

    Observable<MapEvent> observeClicks();

    Observable<MapStateHolder> observeViewState();

    MapOverlayFactory getOverlayFactory();

    MapEvent getSelectedItem();

    void setCameraUpdate(DisplayInsets displayInsets);

    void setLocationSource(@Nullable LocationSource locationSource);

    void setMyLocationEnabled(boolean enabled);

    void setZoom(float zoom);

    void setZoomEnabled(boolean enabled);

    MapSettings getSettings();

    public static abstract class MapDiffAdapter extends ListUpdateAdapter<MapOverlay<?>, MapOverlayDetails> {
        /**
         * initialItems is the mutable overlay list that receives the edits, and newItems is the
         * target details list read on insert; both must be non-null.
         */
        public MapDiffAdapter(List<MapOverlay<?>> initialItems, List<? extends MapOverlayDetails> newItems) {
            super(initialItems, newItems);
            Intrinsics.checkNotNullParameter(initialItems, "currentValues");
            Intrinsics.checkNotNullParameter(newItems, "new");
        }
    }
}
