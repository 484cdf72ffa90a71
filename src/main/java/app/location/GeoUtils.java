package app.location;

import app.location3.PointLatLng;
import kotlin.jvm.internal.Intrinsics;

/**
 * Spherical-earth helpers with a fixed radius of 6371 km.
 */
public final class GeoUtils {
    public static final GeoUtils INSTANCE = new GeoUtils();

    private GeoUtils() {
    }

    private final double haversine(double angle) {
        // Computes sin²(angle/2), the haversine of the angle.
        return Math.pow(Math.sin(angle / 2), 2.0d);
    }

    // Great-circle distance in kilometres (haversine formula, earth radius 6371 km).
    public final double distance(PointLatLng start, PointLatLng end) {
        Intrinsics.checkNotNullParameter(start, "start");
        Intrinsics.checkNotNullParameter(end, "end");
        double latitudeValue = start.component1();
        double longitudeValue = start.component2();
        double latitudeValue2 = end.component1();
        double longitudeValue2 = end.component2();
        double radians = Math.toRadians(latitudeValue2 - latitudeValue);
        double radians2 = Math.toRadians(longitudeValue2 - longitudeValue);
        double radians3 = Math.toRadians(latitudeValue);
        double radians4 = Math.toRadians(latitudeValue2);
        // For two points one degree of latitude apart on the same meridian this is about 7.6e-5,
        // giving about 111.2 km.
        double cos = (Math.cos(radians3) * Math.cos(radians4) * haversine(radians2)) + haversine(radians);
        return 6371 * (Math.atan2(Math.sqrt(cos), Math.sqrt(1 - cos)) * 2);
    }

    // Point reached from start after travelling distanceInMeters along the bearing angle (degrees).
    public final PointLatLng destination(PointLatLng start, double distanceInMeters, double angle) {
        Intrinsics.checkNotNullParameter(start, "start");
        double radians = Math.toRadians(start.getLatitudeValue());
        double radians2 = Math.toRadians(start.getLongitudeValue());
        double radians3 = Math.toRadians(angle);
        double sin = Math.sin(radians);
        // Angular distance in radians; 6371000 m gives d = 1.
        double d = (distanceInMeters / 1000) / 6371;
        double asin = Math.asin((Math.cos(radians) * Math.sin(d) * Math.cos(radians3)) + (Math.cos(d) * sin));
        // The longitude is normalised into [-180, 180).
        return new PointLatLng(Math.toDegrees(asin), ((Math.toDegrees(radians2 + Math.atan2(Math.sin(radians3) * Math.sin(d) * Math.cos(radians), Math.cos(d) - (Math.sin(radians) * Math.sin(asin)))) + 540.0d) % 360.0d) - 180.0d);
    }
}
