/*
 * Date option whose selected date arrives as a raw string under "wert", plus an address type
 * string; the class offers no setter for the date.
 */
package eu.syrelio.api.model.options.optionmodels;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OptionDate extends ProductOption implements Serializable {

	@SerializedName("wert")
	private String mSelectedDate;

	@SerializedName("adress_art")
	private String mAddressType;

	public String getSelectedDate() {
		return mSelectedDate;
	}

	public String getAddressType() {
		return mAddressType;
	}

	public void setAddressType(String mAddressType) {
		this.mAddressType = mAddressType;
	}

}
