// Stand-in for Google Maps SDK's PatternItem (Google Play services are not on this host).
package com.google.android.gms.maps.model;

public class PatternItem {
    public final Float length;

    PatternItem(Float length) {
        this.length = length;
    }
}
