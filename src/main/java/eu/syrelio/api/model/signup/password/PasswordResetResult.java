/*
 * Response body exposing a text and a title, read from the JSON keys "text" and "titel".
 */
package eu.syrelio.api.model.signup.password;

import com.squareup.moshi.Json;

@SuppressWarnings("unused")
public class PasswordResetResult {
	@Json(name = "text") private String mText;
	@Json(name = "titel") private String mTitle;

	public String getText() {
		return mText;
	}

	public String getTitle() {
		return mTitle;
	}
}
