// Stand-in for Google Maps SDK's VisibleRegion (Google Play services are not on this host).
package com.google.android.gms.maps.model;

public final class VisibleRegion {
    /**
     * This holds only the bounds; the real class also has nearLeft, nearRight, farLeft and
     * farRight.
     */
    public final LatLngBounds latLngBounds;

    public VisibleRegion(LatLngBounds latLngBounds) {
        this.latLngBounds = latLngBounds;
    }
}
