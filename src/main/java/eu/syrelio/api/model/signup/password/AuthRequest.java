package eu.syrelio.api.model.signup.password;

import com.squareup.moshi.Json;

import eu.syrelio.api.model.signup.DeviceInfo;

/**
 * Sign-in with email and password.
 */
@SuppressWarnings("unused")
public class AuthRequest {
	@Json(name = "email") private String mEmail;
	@Json(name = "passwort") private String mPassword;
	@Json(name = "deviceinfo") private DeviceInfo mDeviceInfo;

	public AuthRequest() {
	}

	public AuthRequest(String email, String password) {
		mEmail = email;
		mPassword = password;
	}

	public void setEmail(String email) {
		mEmail = email;
	}

	public void setPassword(String password) {
		mPassword = password;
	}

	public void setDeviceInfo(DeviceInfo deviceInfo) {
		mDeviceInfo = deviceInfo;
	}
}
