// Stand-in for Google Maps SDK's Gap (Google Play services are not on this host).
package com.google.android.gms.maps.model;

public final class Gap extends PatternItem {
    public Gap(float length) {
        // Negative lengths are kept, unlike the real Gap, which clamps them to 0.
        super(length);
    }
}
