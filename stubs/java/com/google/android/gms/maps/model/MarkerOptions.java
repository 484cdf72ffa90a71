// Stand-in for Google Maps SDK's MarkerOptions (Google Play services are not on this host).
package com.google.android.gms.maps.model;

/**
 * Only position, icon, anchor, rotation, alpha, draggable and flat are kept; the real class also
 * has title, snippet, zIndex and visible.
 */
public final class MarkerOptions {
    private LatLng position;
    private BitmapDescriptor icon;
    private float anchorU = 0.5f;
    private float anchorV = 1.0f;
    private float rotation;
    private float alpha = 1.0f;
    private boolean draggable;
    private boolean flat;

    public MarkerOptions position(LatLng position) { this.position = position; return this; }
    public MarkerOptions icon(BitmapDescriptor icon) { this.icon = icon; return this; }
    public MarkerOptions anchor(float u, float v) { this.anchorU = u; this.anchorV = v; return this; }
    public MarkerOptions rotation(float rotation) { this.rotation = rotation; return this; }
    public MarkerOptions alpha(float alpha) { this.alpha = alpha; return this; }
    public MarkerOptions draggable(boolean draggable) { this.draggable = draggable; return this; }
    public MarkerOptions flat(boolean flat) { this.flat = flat; return this; }

    public LatLng getPosition() { return position; }
    public BitmapDescriptor getIcon() { return icon; }
    public float getAnchorU() { return anchorU; }
    public float getAnchorV() { return anchorV; }
    public float getRotation() { return rotation; }
    public float getAlpha() { return alpha; }
    public boolean isDraggable() { return draggable; }
    public boolean isFlat() { return flat; }
}
