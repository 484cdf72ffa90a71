package eu.syrelio.api.model.google;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the location of a place geometry.
 */
public class GoogleLocation {

	@SerializedName("lat")
	private double mLatitude;

	@SerializedName("lng")
	private double mLongitude;

	public double getLatitude() {
		return mLatitude;
	}

	public double getLongitude() {
		return mLongitude;
	}
}
