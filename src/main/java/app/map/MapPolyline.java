/*
 * A polyline overlay that is typed by MapPolylineDetails and can be removed.
 */
package app.map;

public interface MapPolyline extends MapOverlay<MapPolylineDetails> {
    @Override
    void remove();
}
