/*
 * Owns one Google map marker and the background load of its icon. The marker is created in the
 * constructor and tagged with its details. A new icon replaces the whole marker, since each icon
 * load writes to the marker it started for; any other change is applied to the existing marker.
 */
package maps;

import app.location.MarkerIconLoader;
import app.map.MapMarker;
import app.map.MapMarkerDetails;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

import io.reactivex.functions.Cancellable;
import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;

/**
 * The marker drawn on the Google map for one marker's details. Its icon loads in the background;
 * a marker whose icon changes is created anew.
 */
public final class IconController implements MapMarker {
    private final MarkerFactory markerFactory;
    private final MarkerIconLoader iconLoader;
    private Marker marker;
    private MapMarkerDetails details;
    private Cancellable iconLoad;

    private IconController(MarkerFactory markerFactory, MarkerIconLoader iconLoader, MapMarkerDetails details) {
        this.markerFactory = markerFactory;
        this.iconLoader = iconLoader;
        this.details = details;
        this.marker = createMarker(details);
    }

    public static IconController create(MapMarkerDetails details, GoogleMap map, MarkerIconLoader iconLoader) {
        // The map's addMarker serves as the factory, so the marker is already on the map when
        // create returns.
        return new IconController(map::addMarker, iconLoader, details);
    }

    private Marker createMarker(MapMarkerDetails details) {
        Marker created = this.markerFactory.create(MarkerMapper.toMarkerOptions(details));
        // The marker carries its details as its tag, and the new load's handle replaces the old
        // one in iconLoad, which remove cancels.
        created.setTag(details);
        // The default pin shows until the icon has loaded.
        this.iconLoad = this.iconLoader.loadIcon(details.getIcon(), bitmap -> created.setIcon(MarkerMapper.toBitmapDescriptor(bitmap)));
        return created;
    }

    @Override
    public MapMarkerDetails getDetails() {
        return this.details;
    }

    @Override
    public void setDetails(MapMarkerDetails details) {
        // Intrinsics.areEqual compares icons in a null-safe way, so two null icons count as
        // unchanged.
        if (!Intrinsics.areEqual(this.details.getIcon(), details.getIcon())) {
            Timber.w(new MarkerIconChangedException());
            // Cancels the old icon load and takes the old marker off the map before the new one is
            // made; the change is logged as a warning, not thrown.
            remove();
            this.marker = createMarker(details);
        } else {
            MarkerMapper.applyTo(this.marker, details);
        }
        this.details = details;
    }

    @Override
    public void setVisible(boolean visible) {
        this.marker.setVisible(visible);
    }

    @Override
    public void remove() {
        try {
            // A failing cancel is only logged, so the marker is still removed.
            this.iconLoad.cancel();
        } catch (Exception e) {
            Timber.w(e);
        }
        this.marker.remove();
    }
}
