/*
 * Mutable request body that can only be written to, with four fields each bound by @Json to its
 * JSON key. Every field stays null until its setter runs.
 */
package eu.syrelio.api.model.signup;

import com.squareup.moshi.Json;

public class GoogleLoginRequest {
    /**
     * The key is "google_id", with an underscore.
     */
    @Json(name = "google_id") private String mGoogleID;
    @Json(name = "token") private String mToken;
    @Json(name = "email") private String mEmail;
    @Json(name = "deviceinfo") private DeviceInfo mDeviceInfo;

    public void setDeviceInfo(DeviceInfo deviceInfo) {
        mDeviceInfo = deviceInfo;
    }

    public void setEmail(String email) {
        mEmail = email;
    }

    public void setGoogleID(String googleID) {
        mGoogleID = googleID;
    }

    public void setToken(String token) {
        mToken = token;
    }

}
