// Stand-in for Google Maps SDK's OnMapReadyCallback (Google Play services are not on this host).
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap map);
}
