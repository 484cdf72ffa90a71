// Stand-in for Google Maps SDK's MapsInitializer: there is one renderer, reported as the latest.
package com.google.android.gms.maps;

import android.content.Context;

public final class MapsInitializer {
    private MapsInitializer() {}

    public enum Renderer { LEGACY, LATEST }

    public static synchronized int initialize(Context context, Renderer preferred, OnMapsSdkInitializedCallback callback) {
        // Always reports LATEST and ignores preferred, unlike the real SDK, which can give LEGACY.
        if (callback != null) callback.onMapsSdkInitialized(Renderer.LATEST);
        return 0;
    }
}
