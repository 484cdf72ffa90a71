/*
 * Schedule option holding a maximum date as a raw string, an address type and placeholder strings.
 * Unlike the station and address options, it extends ProductOption directly. So it has no
 * isStartAddress check and keeps its own address type field.
 */
package eu.syrelio.api.model.options.optionmodels;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class OptionStationSchedule extends ProductOption implements Serializable {

	@SerializedName("max_datum")
	private String mMaxDate;

	@SerializedName("adress_art")
	private String mAddressType;

	@SerializedName("placeholder")
	private List<String> mPlaceholder;

	public String getMaxDate() {
		return mMaxDate;
	}

	public void setMaxDate(String mMaxDate) {
		this.mMaxDate = mMaxDate;
	}

	public List<String> getPlaceholder() {
		return mPlaceholder;
	}

	public void setPlaceholder(List<String> mPlaceholder) {
		this.mPlaceholder = mPlaceholder;
	}

	public String getAddressType() {
		return mAddressType;
	}

	public void setAddressType(String mAddressType) {
		this.mAddressType = mAddressType;
	}

}
