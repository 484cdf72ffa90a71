/*
 * Share option carrying image, link, text and action strings, all filled by Gson from their JSON
 * keys and exposed only through getters.
 */
package eu.syrelio.api.model.options.optionmodels;

import com.google.gson.annotations.SerializedName;

public class OptionShare extends ProductOption {

	@SerializedName("bild")
	private String mImage;

	@SerializedName("link")
	private String mLink;

	@SerializedName("text")
	private String mText;

	@SerializedName("aktion")
	private String mAction;

	public String getImage() {
		return mImage;
	}

	public String getLink() {
		return mLink;
	}

	public String getText() {
		return mText;
	}

	public String getAction() {
		return mAction;
	}
}
