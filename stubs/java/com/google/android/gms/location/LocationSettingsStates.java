// Stand-in for Google Play services' LocationSettingsStates.
package com.google.android.gms.location;

public final class LocationSettingsStates {
    /**
     * Unlike Play services, which exposes isGpsUsable() and isNetworkLocationUsable(), this stub
     * stores both flags but offers no getter for either.
     */
    private final boolean gpsUsable;
    private final boolean networkLocationUsable;

    LocationSettingsStates(boolean gpsUsable, boolean networkLocationUsable) {
        this.gpsUsable = gpsUsable;
        this.networkLocationUsable = networkLocationUsable;
    }
}
