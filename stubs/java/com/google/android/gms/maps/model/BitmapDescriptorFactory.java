// Stand-in for Google Maps SDK's BitmapDescriptorFactory (Google Play services are not on this host).
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptorFactory {
    private BitmapDescriptorFactory() {}

    /**
     * Nothing checks that the Maps SDK is initialized, unlike the real factory, which throws
     * before then.
     */
    public static BitmapDescriptor fromBitmap(Bitmap image) {
        return new BitmapDescriptor(image, 0);
    }

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(null, resourceId);
    }
}
