package eu.syrelio.api.model.google;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of a place details answer.
 */
public class GooglePlaceResult {

	@SerializedName("status")
	private String mStatus;

	@SerializedName("result")
	private GooglePlace mPlace;

	public String getStatus() {
		return mStatus;
	}

	public GooglePlace getPlace() {
		return mPlace;
	}
}
