/*
 * Moshi uses fromJson and toJson for lists marked @Polyline, turning one encoded string into
 * positions and back. Both keep a running coordinate in units of 1e-5, so each point depends on
 * every point before it.
 */
package eu.syrelio.maps.api;

import app.map.tracking.LegacyPosition;

import com.squareup.moshi.FromJson;
import com.squareup.moshi.ToJson;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes a route's points as an encoded polyline (the maps web services' format: each
 * coordinate is the difference to the previous one in 1e-5 degrees, in 5-bit chunks).
 */
public final class PolylineJsonAdapter {

    @FromJson
    @Polyline
    public List<LegacyPosition> fromJson(String encoded) {
        List<LegacyPosition> points = new ArrayList<>();
        int index = 0;
        int lat = 0;
        int lng = 0;
        while (index < encoded.length()) {
            int[] result = new int[2];
            for (int i = 0; i < 2; i++) {
                int shift = 0;
                int value = 0;
                int chunk;
                do {
                    // Each character minus 63 is a 6-bit chunk: the low 5 bits are data, least
                    // significant first, and 0x20 means another chunk follows. A string that ends
                    // in the middle of a number throws from charAt.
                    chunk = encoded.charAt(index++) - 63;
                    value |= (chunk & 0x1f) << shift;
                    shift += 5;
                } while (chunk >= 0x20);
                // The lowest bit carries the sign: value 5 gives ~2, which is -3, while value 6
                // gives 3.
                result[i] = (value & 1) != 0 ? ~(value >> 1) : value >> 1;
            }
            lat += result[0];
            lng += result[1];
            points.add(new LegacyPosition(lat / 1e5, lng / 1e5));
        }
        return points;
    }

    @ToJson
    public String toJson(@Polyline List<LegacyPosition> points) {
        StringBuilder encoded = new StringBuilder();
        long lastLat = 0;
        long lastLng = 0;
        for (LegacyPosition point : points) {
            long lat = Math.round(point.latitude * 1e5);
            long lng = Math.round(point.longitude * 1e5);
            for (long delta : new long[] {lat - lastLat, lng - lastLng}) {
                // Mirrors the decoding: delta -3 becomes ~(-6), which is 5, and delta 1 becomes 2;
                // each is then written in 5-bit chunks plus 63, so 2 is written as 'A'.
                long value = delta < 0 ? ~(delta << 1) : delta << 1;
                while (value >= 0x20) {
                    encoded.append((char) ((0x20 | (value & 0x1f)) + 63));
                    value >>= 5;
                }
                encoded.append((char) (value + 63));
            }
            lastLat = lat;
            lastLng = lng;
        }
        return encoded.toString();
    }
}
