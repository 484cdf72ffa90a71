/*
 * Abstracts a map marker whose position, rotation, visibility and enabled state animations can
 * read and set.
 */
package app.map.tracking;

import app.location3.PointLatLng;

public interface AnimatedMarker {
    float getRotation();

    PointLatLng getPosition();

    void remove();

    void setEnabled(boolean enabled);

    void setPosition(PointLatLng pointLatLng);

    void setRotation(float rotation);

    void setVisible(boolean visible);
}
