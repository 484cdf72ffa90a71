// Stand-in for Google Maps SDK's Polyline: kept in memory by the stand-in GoogleMap.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Only points, color, width, zIndex, geodesic and pattern are kept; the real Polyline also has
 * visibility, clickability, caps and joint type.
 */
public final class Polyline {
    private final List<Polyline> owner;
    private List<LatLng> points;
    private int color;
    private float width;
    private float zIndex;
    private boolean geodesic;
    private List<PatternItem> pattern;

    /** Made by GoogleMap.addPolyline; {@code owner} is the map's line list. */
    public Polyline(List<Polyline> owner, PolylineOptions options) {
        this.owner = owner;
        points = new ArrayList<>(options.getPoints());
        color = options.getColor();
        width = options.getWidth();
        zIndex = options.getZIndex();
        geodesic = options.isGeodesic();
        pattern = options.getPattern();
        owner.add(this);
    }

    public void remove() { owner.remove(this); }
    public List<LatLng> getPoints() { return new ArrayList<>(points); }
    public void setPoints(List<LatLng> points) { this.points = new ArrayList<>(points); }
    public int getColor() { return color; }
    public void setColor(int color) { this.color = color; }
    public float getWidth() { return width; }
    public void setWidth(float width) { this.width = width; }
    public float getZIndex() { return zIndex; }
    public void setZIndex(float zIndex) { this.zIndex = zIndex; }
    public boolean isGeodesic() { return geodesic; }
    public void setGeodesic(boolean geodesic) { this.geodesic = geodesic; }
    public List<PatternItem> getPattern() { return pattern; }
    public void setPattern(List<PatternItem> pattern) { this.pattern = pattern; }
}
