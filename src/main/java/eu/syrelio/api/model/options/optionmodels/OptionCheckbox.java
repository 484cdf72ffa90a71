/*
 * Checkbox option whose checked state comes from the boolean "wert" key and whose display type is
 * kept as a raw string; a missing "wert" leaves it unchecked.
 */
package eu.syrelio.api.model.options.optionmodels;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OptionCheckbox extends ProductOption implements Serializable {

	@SerializedName("anzeigeart")
	private String mDisplayType;

	@SerializedName("wert")
	private boolean mIsChecked;

	public boolean isChecked() {
		return mIsChecked;
	}

	public void setChecked(boolean mIsChecked) {
		this.mIsChecked = mIsChecked;
	}

	public String getDisplayType() {
		return mDisplayType;
	}

	public void setDisplayType(String mDisplayType) {
		this.mDisplayType = mDisplayType;
	}

}
