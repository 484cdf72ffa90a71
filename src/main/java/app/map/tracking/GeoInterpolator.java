/*
 * Interpolates linearly between two coordinates by a fraction; the move animation calls it on each
 * frame.
 */
package app.map.tracking;

import app.location3.PointLatLng;

public class GeoInterpolator {
    public PointLatLng interpolate(float fraction, PointLatLng from, PointLatLng to) {
        double latitudeValue = (to.getLatitudeValue() - from.getLatitudeValue()) * fraction;
        double latitudeValue2 = from.getLatitudeValue() + latitudeValue;
        double longitudeValue = to.getLongitudeValue() - from.getLongitudeValue();
        // Take the short way across the antimeridian.
        if (Math.abs(longitudeValue) > 180.0d) {
            // Example: from 170 to -170 the delta of -340 becomes 20, so the path crosses 180
            // instead of going back over 0.
            longitudeValue -= Math.signum(longitudeValue) * 360.0d;
        }
        return new PointLatLng(latitudeValue2, from.getLongitudeValue() + (longitudeValue * fraction));
    }
}
