/*
 * Address input option whose value, read from "wert", is an Address, stored alongside placeholder
 * strings; hasAddress decides whether that value is filled in enough to count.
 */
package eu.syrelio.api.model.options.optionmodels;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import eu.syrelio.api.model.Address;

import java.io.Serializable;
import java.util.List;

public class OptionAddress extends AddressInputOption implements Serializable {

	@SerializedName("wert")
	private Address mAddress;

	@SerializedName("placeholder")
	private List<String> mPlaceholders;

	public Address getAddress() {
		return mAddress;
	}

	public void setAddress(Address mAddress) {
		this.mAddress = mAddress;
	}

	public List<String> getPlaceholders() {
		return mPlaceholders;
	}

	public void setPlaceholders(List<String> mPlaceholders) {
		this.mPlaceholders = mPlaceholders;
	}

	/**
	 * True only for a non-null address that has a street name or house number, or a country or
	 * locality. TextUtils treats both null and "" as empty, so an address holding only a zip
	 * yields false.
	 */
	public boolean hasAddress() {
		if (mAddress != null) {
			if (hasAddressDescription() || hasLocality()) {
				return true;
			}
		}

		return false;
	}

	private boolean hasAddressDescription() {
		return !TextUtils.isEmpty(mAddress.getStreetName()) || !TextUtils.isEmpty(mAddress.getHouseNumber());
	}

	private boolean hasLocality() {
		return !TextUtils.isEmpty(mAddress.getCountry()) || !TextUtils.isEmpty(mAddress.getLocality());
	}

}
