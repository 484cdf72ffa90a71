/*
 * Gson-mapped reason entry holding a title, an ID and a boolean flag, each read from its JSON key.
 * hasFreetext reports that flag, which stays false when the key is missing.
 */
package eu.syrelio.api.model.options;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class StornoReason implements Serializable {

	@SerializedName("titel")
	private String mTitle;

	@SerializedName("freitext_eingabe")
	private boolean mHasFreetext;

	@SerializedName("id")
	private String mID;

	public String getTitle() {
		return mTitle;
	}

	public void setTitle(String mTitle) {
		this.mTitle = mTitle;
	}

	public boolean hasFreetext() {
		return mHasFreetext;
	}

	public void setHasFreetext(boolean mHasFreetext) {
		this.mHasFreetext = mHasFreetext;
	}

	public String getID() {
		return mID;
	}

	public void setID(String mID) {
		this.mID = mID;
	}
}
