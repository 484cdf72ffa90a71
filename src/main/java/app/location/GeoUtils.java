/*
 * Spherical-earth helpers on PointLatLng, used through the INSTANCE singleton: distance measures
 * the great-circle distance between two points, and destination projects a point along a bearing.
 * Both use the same earth radius, but distance returns kilometres while destination takes its
 * distance in metres.
 */
package app.location;

import app.location3.PointLatLng;
import kotlin.jvm.internal.Intrinsics;

public final class GeoUtils {
    public static final GeoUtils INSTANCE = new GeoUtils();

    private GeoUtils() {
    }

    /**
     * Returns sin²(angle/2) for an angle in radians: 0 for 0 and 1 for π.
     */
    private final double haversine(double angle) {
        return Math.pow(Math.sin(angle / 2), 2.0d);
    }

    // Great-circle distance in kilometres (haversine formula, earth radius 6371 km).
    public final double distance(PointLatLng start, PointLatLng end) {
        Intrinsics.checkNotNullParameter(start, "start");
        Intrinsics.checkNotNullParameter(end, "end");
        double startLat = start.component1();
        double startLon = start.component2();
        double endLat = end.component1();
        double endLon = end.component2();
        double deltaLat = Math.toRadians(endLat - startLat);
        double deltaLon = Math.toRadians(endLon - startLon);
        double startLatRad = Math.toRadians(startLat);
        double endLatRad = Math.toRadians(endLat);
        // The haversine term a, between 0 and 1; for two equator points 90° of longitude apart it
        // is 0.5, so atan2(√0.5, √0.5)·2 = π/2 and the result is about 10008 km.
        double halfChordSquared = (Math.cos(startLatRad) * Math.cos(endLatRad) * haversine(deltaLon)) + haversine(deltaLat);
        return 6371 * (Math.atan2(Math.sqrt(halfChordSquared), Math.sqrt(1 - halfChordSquared)) * 2);
    }

    // Point reached from start after travelling distanceInMeters along the bearing angle (degrees).
    public final PointLatLng destination(PointLatLng start, double distanceInMeters, double angle) {
        Intrinsics.checkNotNullParameter(start, "start");
        double startLatRad = Math.toRadians(start.getLatitudeValue());
        double startLonRad = Math.toRadians(start.getLongitudeValue());
        double bearingRad = Math.toRadians(angle);
        double sinStartLat = Math.sin(startLatRad);
        // Angular distance in radians: metres to kilometres, then divided by the radius, so
        // 6371000 m gives d = 1.
        double d = (distanceInMeters / 1000) / 6371;
        double endLatRad = Math.asin((Math.cos(startLatRad) * Math.sin(d) * Math.cos(bearingRad)) + (Math.cos(d) * sinStartLat));
        // The longitude is normalised into [-180, 180).
        return new PointLatLng(Math.toDegrees(endLatRad), ((Math.toDegrees(startLonRad + Math.atan2(Math.sin(bearingRad) * Math.sin(d) * Math.cos(startLatRad), Math.cos(d) - (Math.sin(startLatRad) * Math.sin(endLatRad)))) + 540.0d) % 360.0d) - 180.0d);
    }
}
