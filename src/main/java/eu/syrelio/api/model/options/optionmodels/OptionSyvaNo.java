/*
 * Option whose "wert" value is mapped to a SyvaNoData object, with a getter and a setter for it.
 */
package eu.syrelio.api.model.options.optionmodels;

import com.google.gson.annotations.SerializedName;

import eu.syrelio.api.model.options.optionrequest.SyvaNoData;

public class OptionSyvaNo extends ProductOption {

	@SerializedName("wert")
	private SyvaNoData mSyvaNoData;

	public SyvaNoData getSyvaNoData() {
		return mSyvaNoData;
	}

	public void setSyvaNoData(SyvaNoData mSyvaNoData) {
		this.mSyvaNoData = mSyvaNoData;
	}
}
