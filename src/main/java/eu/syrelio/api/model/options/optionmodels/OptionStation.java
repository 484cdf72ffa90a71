/*
 * Address input option offering a list of stations, placeholder strings and a StationAddressInput
 * read from "freieadresseingabe". Extending AddressInputOption gives it the address type and the
 * start-address check.
 */
package eu.syrelio.api.model.options.optionmodels;

import com.google.gson.annotations.SerializedName;

import eu.syrelio.api.model.Station;

import java.io.Serializable;
import java.util.List;

public class OptionStation extends AddressInputOption implements Serializable {

	@SerializedName("haltestellen")
	private List<Station> mStations;

	@SerializedName("placeholder")
	private List<String> mPlaceholders;

	@SerializedName("freieadresseingabe")
	private StationAddressInput mStationAddressInput;

	public StationAddressInput getStationAddressInput() {
		return mStationAddressInput;
	}

	public List<String> getPlaceholders() {
		return mPlaceholders;
	}

	public List<Station> getStations() {
		return mStations;
	}

}
