package eu.syrelio.api.model.signup;

import com.squareup.moshi.Json;

/**
 * API model for a result containing the user data
 */
@SuppressWarnings("unused")
public class UserResult {
	/**
	 * The user object is nested under "user", the same key UserRequest writes.
	 */
	@Json(name = "user") private UserData mUserData;

	public UserData getUserData() {
		return mUserData;
	}
}
