package eu.syrelio.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Coordinates to identify a place on the map
 */
public class Coords implements Serializable {
    /**
     * The latitude of the place on the map
     */
    @SerializedName("y")
    private double mLatitude;

    /**
     * The longitude of the place on the map
     */
    @SerializedName("x")
    private double mLongitude;

    /**
     * "x" is mapped to longitude and "y" to latitude, so the swap is intentional.
     */
    public double getLongitude() {
        return mLongitude;
    }

    public double getLatitude() {
        return mLatitude;
    }
}
