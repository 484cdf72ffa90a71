/*
 * Holds one resource id for the map layout, set when the class loads.
 */
package app.resources;

public final class MapLayoutIds {
    public static int mapLayout;

    static {
        mapLayout = 2130968671;
    }
}
