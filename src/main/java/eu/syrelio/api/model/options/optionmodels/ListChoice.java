/*
 * One selectable entry of a list option, with an icon, short text, full text and ID mapped by Gson
 * from their JSON keys. OptionList compares its stored value against getID to find the chosen
 * entry, so that lookup needs each ID to be non-null.
 */
package eu.syrelio.api.model.options.optionmodels;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ListChoice implements Serializable {

	@SerializedName("icon")
	private String mIcon;

	@SerializedName("kurztext")
	private String mShortText;

	@SerializedName("text")
	private String mText;

	@SerializedName("id")
	private String mID;

	public String getIcon() {
		return mIcon;
	}

	public void setIcon(String mIcon) {
		this.mIcon = mIcon;
	}

	public String getShortText() {
		return mShortText;
	}

	public void setShortText(String mShortText) {
		this.mShortText = mShortText;
	}

	public String getText() {
		return mText;
	}

	public void setText(String mText) {
		this.mText = mText;
	}

	public String getID() {
		return mID;
	}

	public void setID(String mID) {
		this.mID = mID;
	}

}
