package eu.syrelio.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A predefined message the user can send to the driver (old backend model, read with Gson).
 */
public class ContactMessage implements Serializable {

	@SerializedName("id")
	private String mID;

	@SerializedName("titel")
	private String mTitle;

	public String getID() {
		return mID;
	}

	public void setID(String id) {
		mID = id;
	}

	public String getTitle() {
		return mTitle;
	}

	public void setTitle(String title) {
		mTitle = title;
	}
}
