// Stand-in for Google Maps SDK's Projection: the visible region worked out from the camera and the view size.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;

public final class Projection {
    private final VisibleRegion region;

    Projection(LatLng southwest, LatLng northeast) {
        region = new VisibleRegion(new LatLngBounds(southwest, northeast));
    }

    /**
     * Only the visible region is offered here; the real Projection also converts between screen
     * points and LatLng.
     */
    public VisibleRegion getVisibleRegion() {
        return region;
    }
}
