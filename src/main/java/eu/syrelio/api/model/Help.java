/*
 * Holds one help entry that Moshi fills from the JSON keys titel, url and unter_punkte. Entries
 * nest through the sub-item list, so they form a tree.
 */
package eu.syrelio.api.model;

import java.io.Serializable;
import java.util.List;

import com.squareup.moshi.Json;

public class Help implements Serializable {

	@Json(name = "titel")
	private String mTitle;

	@Json(name = "url")
	private String mUrl;

	/**
	 * Each entry holds its own list of Help, so the tree can nest to any depth. A key that is
	 * absent leaves the field null.
	 */
	@Json(name = "unter_punkte")
	private List<Help> mSubItems;

	public List<Help> getSubItems() {
		return mSubItems;
	}

	public String getTitle() {
		return mTitle;
	}

	public String getUrl() {
		return mUrl;
	}
}
