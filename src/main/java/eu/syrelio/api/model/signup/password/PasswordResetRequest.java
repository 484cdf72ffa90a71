/*
 * Request body carrying only an email address, written under the JSON key "email".
 */
package eu.syrelio.api.model.signup.password;

import com.squareup.moshi.Json;

@SuppressWarnings("unused")
public class PasswordResetRequest {
	@Json(name = "email") private String mEmail;

	public void setEmail(String email) {
		mEmail = email;
	}
}
