/*
 * Switches for map display features, reached through MapView.getSettings.
 */
package app.location;

public interface MapSettings {
    void setBuildingsEnabled(boolean enabled);

    void setCompassEnabled(boolean enabled);

    void setIndoorEnabled(boolean enabled);

    void setTrafficEnabled(boolean enabled);
}
