// Stand-in for Google Maps SDK's OnMapsSdkInitializedCallback (Google Play services are not on this host).
package com.google.android.gms.maps;

public interface OnMapsSdkInitializedCallback {
    void onMapsSdkInitialized(MapsInitializer.Renderer renderer);
}
