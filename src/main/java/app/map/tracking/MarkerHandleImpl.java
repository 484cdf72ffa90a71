/*
 * Adapts a MapMarker to AnimatedMarker. Each setter reads the marker's current details, copies
 * them with one field changed and writes them back, so changes to position, rotation and alpha
 * don't overwrite each other. Rotation is reported with a fixed offset added.
 */
package app.map.tracking;

import kotlin.jvm.internal.Intrinsics;

import app.location3.PointLatLng;

import app.map.MapMarker;
import app.map.MapMarkerDetails;

public final class MarkerHandleImpl implements AnimatedMarker {
    private boolean enabled;

    private final MapMarker marker;
    /**
     * Added on read and subtracted on write, so setRotation(r) followed by getRotation() gives r.
     * Example: with an offset of 90, a heading of 0 is stored as -90.
     */
    private final float rotationOffset;

    public MarkerHandleImpl(MapMarker marker, float rotationOffset) {
        Intrinsics.checkNotNullParameter(marker, "marker");
        this.marker = marker;
        this.rotationOffset = rotationOffset;
        // Starts true, so on a fresh handle setEnabled(true) does nothing and only false changes
        // the alpha.
        this.enabled = true;
    }

    @Override // app.map.tracking.AnimatedMarker
    public float getRotation() {
        return this.marker.getDetails().getRotation() + this.rotationOffset;
    }

    @Override // app.map.tracking.AnimatedMarker
    public void remove() {
        this.marker.remove();
    }

    @Override // app.map.tracking.AnimatedMarker
    public void setEnabled(boolean enabled) {
        // Returns early when the state is unchanged, so the details are not rewritten on every
        // position update.
        if (enabled == this.enabled) {
            return;
        }
        MapMarker mapMarker = this.marker;
        // A disabled marker is drawn at half opacity.
        MapMarkerDetails d = mapMarker.getDetails(); mapMarker.setDetails(d.copy(d.getId(), d.getPosition(), d.getIcon(), d.getDraggable(), d.getRotation(), d.getFlat(), enabled ? 1.0f : 0.5f));
        this.enabled = enabled;
    }

    @Override // app.map.tracking.AnimatedMarker
    public void setPosition(PointLatLng value) {
        Intrinsics.checkNotNullParameter(value, "value");
        MapMarker mapMarker = this.marker;
        // Replaces only the position and keeps all other fields.
        MapMarkerDetails d = mapMarker.getDetails(); mapMarker.setDetails(d.copy(d.getId(), value, d.getIcon(), d.getDraggable(), d.getRotation(), d.getFlat(), d.getAlpha()));
    }

    @Override // app.map.tracking.AnimatedMarker
    public void setRotation(float rotation) {
        MapMarker mapMarker = this.marker;
        // Replaces only the rotation, stored without the offset.
        MapMarkerDetails d = mapMarker.getDetails(); mapMarker.setDetails(d.copy(d.getId(), d.getPosition(), d.getIcon(), d.getDraggable(), rotation - this.rotationOffset, d.getFlat(), d.getAlpha()));
    }

    @Override // app.map.tracking.AnimatedMarker
    public void setVisible(boolean visible) {
        // Visibility goes straight to the marker and is not part of the copied details.
        this.marker.setVisible(visible);
    }

    @Override // app.map.tracking.AnimatedMarker
    public PointLatLng getPosition() {
        return this.marker.getDetails().getPosition();
    }
}
