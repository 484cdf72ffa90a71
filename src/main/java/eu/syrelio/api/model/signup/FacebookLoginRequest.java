/*
 * Mutable request body that can only be written to, with four fields each bound by @Json to its
 * JSON key. Every field starts null and stays null until its setter is called.
 */
package eu.syrelio.api.model.signup;

import com.squareup.moshi.Json;

public class FacebookLoginRequest {
    @Json(name = "facebookid") private String mFacebookID;
    @Json(name = "token") private String mToken;
    @Json(name = "email") private String mEmail;
    /**
     * This nested object is serialized with DeviceInfo's own key mapping.
     */
    @Json(name = "deviceinfo") private DeviceInfo mDeviceInfo;

    public void setDeviceInfo(DeviceInfo deviceInfo) {
        mDeviceInfo = deviceInfo;
    }

    public void setEmail(String email) {
        mEmail = email;
    }

    public void setFacebookID(String facebookID) {
        mFacebookID = facebookID;
    }

    public void setToken(String token) {
        mToken = token;
    }

}
