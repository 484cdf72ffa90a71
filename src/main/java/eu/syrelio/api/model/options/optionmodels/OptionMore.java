/*
 * Option that groups nested product options read from "optionen". It also has two fields without a
 * SerializedName: a save-as-standard flag and a second nested option list.
 */
package eu.syrelio.api.model.options.optionmodels;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class OptionMore extends ProductOption implements Serializable {

	@SerializedName("optionen")
	private List<ProductOption> mMoreOptions;

	private boolean mSaveAsStandard;

	private List<ProductOption> mMoreMoreOptions;

	public List<ProductOption> getMoreOptions() {
		return mMoreOptions;
	}

	public void setMoreOptions(List<ProductOption> moreOptions) {
		mMoreOptions = moreOptions;
	}

	public boolean isSaveAsStandard() {
		return mSaveAsStandard;
	}

	public void setSaveAsStandard(boolean saveAsStandard) {
		mSaveAsStandard = saveAsStandard;
	}

	/**
	 * The option counts as static only when its inherited ID is exactly "static", case-sensitive;
	 * a null ID yields false.
	 */
	public boolean isStaticItem() {
		return "static".equals(getID());
	}

	public void setMoreMoreOptions(List<ProductOption> moreMoreOptions) {
		mMoreMoreOptions = moreMoreOptions;
	}

	public List<ProductOption> getMoreMoreOptions() {
		return mMoreMoreOptions;
	}
}
