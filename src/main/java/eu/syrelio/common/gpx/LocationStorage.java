/*
 * Holds one process-wide list of Location objects in memory that callers append to, read and
 * clear; nothing is written to storage.
 */
package eu.syrelio.common.gpx;

import android.location.Location;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps collected locations in memory.
 */
public class LocationStorage {

    private List<Location> mLocationList = new ArrayList<>();
    private static LocationStorage mInstance;

    public static LocationStorage getInstance() {
        if (mInstance == null) {
            mInstance = new LocationStorage();
        }
        return mInstance;
    }

    public void addLocation(Location loc) {
        mLocationList.add(loc);
    }

    public List<Location> getLocationList() {
        // Returns the live list, not a copy, so later addLocation or clearList calls change what
        // the caller holds.
        return mLocationList;
    }

    public void clearList() {
        mLocationList.clear();
    }

}
