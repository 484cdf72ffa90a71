// Stand-in for Google-Directions-Android's Route (not on Maven Central).
package com.directions.route;

import com.google.android.gms.maps.model.LatLng;
import java.util.List;

public class Route {
    private final List<LatLng> points;
    private final int length;

    Route(List<LatLng> points, int length) {
        this.points = points;
        this.length = length;
    }

    public List<LatLng> getPoints() { return points; }

    /** In metres. */
    public int getLength() { return length; }
}
