// Stand-in for Google Maps SDK's Dash (Google Play services are not on this host).
package com.google.android.gms.maps.model;

public final class Dash extends PatternItem {
    public Dash(float length) {
        // Negative lengths are kept, unlike the real Dash, which clamps them to 0.
        super(length);
    }
}
