/*
 * Gson-mapped entry of a notification option that holds an icon, ID, short text and text; only the
 * text and ID have getters.
 */
package eu.syrelio.api.model.options.optionmodels;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class NotificationItem implements Serializable {

	@SerializedName("icon")
	private String mIcon;

	@SerializedName("id")
	private String mID;

	@SerializedName("kurztext")
	private String mShortText;

	@SerializedName("text")
	private String mText;

	public String getText() {
		return mText;
	}

	public String getID() {
		return mID;
	}
}
