/*
 * Gson-mapped holder for the "location" object nested under a place's "geometry" key; it only
 * stores and returns that object.
 */
package eu.syrelio.api.model.google;

import com.google.gson.annotations.SerializedName;

public class GoogleGeometry {

	@SerializedName("location")
	private GoogleLocation mLocation;

	public GoogleLocation getLocation() {
		return mLocation;
	}

	public void setLocation(GoogleLocation mLocation) {
		this.mLocation = mLocation;
	}

}
