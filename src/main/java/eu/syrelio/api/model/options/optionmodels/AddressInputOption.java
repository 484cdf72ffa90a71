package eu.syrelio.api.model.options.optionmodels;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * This option class should hold information about the input of address related options.
 * Address related options have a address_type to set the various types of an address
 * according to this rule:
 *
 * (A) Besif -> Startadresse
 * (Z) Ziel -> Nicht Startadresse
 */
public class AddressInputOption extends ProductOption implements Serializable {

	@SerializedName("adress_art")
	private String mAddressType;

	public String getAddressType() {
		return mAddressType;
	}

	public void setAddressType(String mAddressType) {
		this.mAddressType = mAddressType;
	}

	/**
	 * Only the exact code "A" marks a start address; any other value, including null or lowercase,
	 * is treated as not a start address.
	 */
	public boolean isStartAddress() {
		return mAddressType != null && "A".equals(mAddressType);
	}

}
