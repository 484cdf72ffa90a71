package eu.syrelio.api.model.google;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of one address component of a place result.
 */
public class AddressComponent {

	@SerializedName("long_name")
	private String mLongName;

	@SerializedName("types")
	private List<String> mTypes;

	public String getLongName() {
		return mLongName;
	}

	public List<String> getTypes() {
		return mTypes;
	}
}
