// Stand-in for Google Maps SDK's Marker: kept in memory by the stand-in GoogleMap.
package com.google.android.gms.maps.model;

import java.util.List;

public final class Marker {
    private final List<Marker> owner;
    private LatLng position;
    private BitmapDescriptor icon;
    private float anchorU;
    private float anchorV;
    private float rotation;
    private float alpha;
    private boolean draggable;
    private boolean flat;
    /**
     * This always starts true because these options carry no visibility flag, unlike the real
     * MarkerOptions, which has visible().
     */
    private boolean visible = true;
    private Object tag;

    /** Made by GoogleMap.addMarker; {@code owner} is the map's marker list. */
    public Marker(List<Marker> owner, MarkerOptions options) {
        this.owner = owner;
        position = options.getPosition();
        icon = options.getIcon();
        anchorU = options.getAnchorU();
        anchorV = options.getAnchorV();
        rotation = options.getRotation();
        alpha = options.getAlpha();
        draggable = options.isDraggable();
        flat = options.isFlat();
        owner.add(this);
    }

    public void remove() { owner.remove(this); }
    public LatLng getPosition() { return position; }
    public void setPosition(LatLng position) { this.position = position; }
    public void setIcon(BitmapDescriptor icon) { this.icon = icon; }
    public void setAnchor(float u, float v) { anchorU = u; anchorV = v; }
    public float getRotation() { return rotation; }
    public void setRotation(float rotation) { this.rotation = rotation; }
    public float getAlpha() { return alpha; }
    public void setAlpha(float alpha) { this.alpha = alpha; }
    public void setDraggable(boolean draggable) { this.draggable = draggable; }
    public void setFlat(boolean flat) { this.flat = flat; }
    public void setVisible(boolean visible) { this.visible = visible; }
    public boolean isVisible() { return visible; }
    public Object getTag() { return tag; }
    public void setTag(Object tag) { this.tag = tag; }
}
