package app.map.tracking;

import kotlin.jvm.internal.Intrinsics;

import app.location3.PointLatLng;

import app.map.MapMarker;
import app.map.MapMarkerDetails;

/**
 * Adapts a MapMarker to AnimatedMarker, shifting rotation by a fixed offset.
 */
public final class MarkerHandleImpl implements AnimatedMarker {
    private boolean enabled;

    private final MapMarker marker;
    private final float rotationOffset;

    public MarkerHandleImpl(MapMarker marker, float rotationOffset) {
        Intrinsics.checkNotNullParameter(marker, "marker");
        this.marker = marker;
        this.rotationOffset = rotationOffset;
        this.enabled = true;
    }

    @Override // app.map.tracking.AnimatedMarker
    public float getRotation() {
        // Reported rotation is the stored rotation plus the offset; setRotation subtracts it, so
        // the two round-trip.
        return this.marker.getDetails().getRotation() + this.rotationOffset;
    }

    @Override // app.map.tracking.AnimatedMarker
    public void remove() {
        this.marker.remove();
    }

    @Override // app.map.tracking.AnimatedMarker
    public void setEnabled(boolean enabled) {
        // Skips rewriting the details when the state is unchanged.
        if (enabled == this.enabled) {
            return;
        }
        MapMarker mapMarker = this.marker;
        // Mask 63 keeps every field but the last; a disabled marker is drawn at half opacity.
        mapMarker.setDetails(MapMarkerDetails.copy$default(mapMarker.getDetails(), null, null, null, false, 0.0f, false, enabled ? 1.0f : 0.5f, 63, null));
        this.enabled = enabled;
    }

    @Override // app.map.tracking.AnimatedMarker
    public void setPosition(PointLatLng value) {
        Intrinsics.checkNotNullParameter(value, "value");
        MapMarker mapMarker = this.marker;
        // Mask 125 replaces only the position and keeps all other fields.
        mapMarker.setDetails(MapMarkerDetails.copy$default(mapMarker.getDetails(), null, value, null, false, 0.0f, false, 0.0f, 125, null));
    }

    @Override // app.map.tracking.AnimatedMarker
    public void setRotation(float rotation) {
        MapMarker mapMarker = this.marker;
        // Mask 111 replaces only the rotation, stored without the offset.
        mapMarker.setDetails(MapMarkerDetails.copy$default(mapMarker.getDetails(), null, null, null, false, rotation - this.rotationOffset, false, 0.0f, 111, null));
    }

    @Override // app.map.tracking.AnimatedMarker
    public void setVisible(boolean visible) {
        this.marker.setVisible(visible);
    }

    @Override // app.map.tracking.AnimatedMarker
    public PointLatLng getPosition() {
        return this.marker.getDetails().getPosition();
    }
}
