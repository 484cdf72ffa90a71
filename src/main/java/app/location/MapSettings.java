package app.location;

/**
 * Toggles for optional map layers and controls.
 */
public interface MapSettings {
    void setBuildingsEnabled(boolean z);

    void setCompassEnabled(boolean z);

    void setIndoorEnabled(boolean z);

    void setTrafficEnabled(boolean z);
}
