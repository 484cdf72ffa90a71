/*
 * Request body that wraps a user's data under the key "user" and a social media token under
 * "socialmediatoken", both filled through setters.
 */
package eu.syrelio.api.model.signup;

import com.squareup.moshi.Json;

@SuppressWarnings("unused")
public class UserRequest {
	@Json(name = "user") private UserData mUserData;
	@Json(name = "socialmediatoken") private String mSocialMediaToken;

	public void setSocialMediaToken(String socialMediaToken) {
		mSocialMediaToken = socialMediaToken;
	}

	public void setUserData(UserData userData) {
		mUserData = userData;
	}
}
