/*
 * A map marker overlay whose details can be replaced and whose visibility can be toggled.
 */
package app.map;

public interface MapMarker extends MapOverlay<MapMarkerDetails> {
    void setDetails(MapMarkerDetails details);

    @Override
    MapMarkerDetails getDetails();

    void setVisible(boolean visible);

    @Override
    void remove();
}
