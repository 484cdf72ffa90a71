// Stand-in for Google-Directions-Android's Routing: there is no Directions service here, so the route runs
// straight through the given waypoints; reported on the main thread.
package com.directions.route;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.maps.model.LatLng;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Routing extends AbstractRouting {
    private final List<LatLng> waypoints;
    private final RoutingListener listener;

    private Routing(List<LatLng> waypoints, RoutingListener listener) {
        this.waypoints = waypoints;
        this.listener = listener;
    }

    @Override
    public void execute() {
        Handler main = new Handler(Looper.getMainLooper());
        main.post(() -> {
            if (listener == null) return;
            listener.onRoutingStart();
            if (waypoints.size() < 2) {
                listener.onRoutingFailure(new RouteException("At least two waypoints are needed"));
                return;
            }
            float metres = 0;
            float[] d = new float[1];
            for (int i = 1; i < waypoints.size(); i++) {
                LatLng a = waypoints.get(i - 1), b = waypoints.get(i);
                Location.distanceBetween(a.latitude, a.longitude, b.latitude, b.longitude, d);
                metres += d[0];
            }
            ArrayList<Route> routes = new ArrayList<>();
            routes.add(new Route(new ArrayList<>(waypoints), Math.round(metres)));
            listener.onRoutingSuccess(routes, 0);
        });
    }

    public static class Builder {
        private List<LatLng> waypoints = new ArrayList<>();
        private RoutingListener listener;

        /**
         * Travel mode, key and alternative routes are ignored here, whereas the library sends them
         * with its Directions request; every mode gives the same straight-line route.
         */
        public Builder travelMode(TravelMode mode) { return this; }
        public Builder withListener(RoutingListener listener) { this.listener = listener; return this; }
        public Builder key(String key) { return this; }
        public Builder alternativeRoutes(boolean alternative) { return this; }
        public Builder waypoints(LatLng... points) { waypoints = new ArrayList<>(Arrays.asList(points)); return this; }
        public Routing build() { return new Routing(waypoints, listener); }
    }
}
