/*
 * Help option that carries only a filter string read from the "filter" key.
 */
package eu.syrelio.api.model.options.optionmodels;

import com.google.gson.annotations.SerializedName;

public class OptionHelp extends ProductOption {

	@SerializedName("filter")
	private String mFilter;

	public String getFilter() {
		return mFilter;
	}
}
