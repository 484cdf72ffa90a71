// Stand-in for Google Maps SDK's CameraUpdateFactory (Google Play services are not on this host).
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {}

    public static CameraUpdate newLatLng(LatLng target) {
        return new CameraUpdate((map, c) -> new CameraPosition(target, c.zoom, c.tilt, c.bearing));
    }

    public static CameraUpdate newLatLngZoom(LatLng target, float zoom) {
        return new CameraUpdate((map, c) -> new CameraPosition(target, zoom, c.tilt, c.bearing));
    }

    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        // Before layout, this fits to the screen's size; the SDK throws IllegalStateException
        // while the map has no size yet.
        return new CameraUpdate((map, c) -> new CameraPosition(bounds.getCenter(), map.zoomToFit(bounds, padding), 0f, 0f));
    }

    public static CameraUpdate zoomIn() {
        return zoomBy(1f);
    }

    public static CameraUpdate zoomBy(float amount) {
        return new CameraUpdate((map, c) -> new CameraPosition(c.target, c.zoom + amount, c.tilt, c.bearing));
    }
}
