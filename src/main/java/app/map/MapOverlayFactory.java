/*
 * Creates marker and polyline overlays on a map from their details.
 */
package app.map;

public interface MapOverlayFactory {
    MapMarker addMarker(MapMarkerDetails details);
    MapPolyline addPolyline(MapPolylineDetails details);
}
