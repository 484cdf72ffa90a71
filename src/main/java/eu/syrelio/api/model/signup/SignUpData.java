/*
 * Mutable request body that groups user data, device info, a social media token and an attributed
 * app id, each bound by @Json to its key. Only the user data can be read back; the other three
 * fields only have setters.
 */
package eu.syrelio.api.model.signup;

import com.squareup.moshi.Json;

public class SignUpData {
    @Json(name = "user") private UserData userData;
    @Json(name = "deviceinfo") private DeviceInfo deviceInfo;
    @Json(name = "socialmediatoken") private String socialMediaToken;
    /**
     * Uses the same "deeplink_app_id" key that AppEventJsonAdapter reads the referrer from.
     */
    @Json(name = "deeplink_app_id") private String attributedAppId;

    public UserData getUserData() {
        return userData;
    }

    public void setAttributedAppId(String attributedAppId) {
        this.attributedAppId = attributedAppId;
    }

    public void setDeviceInfo(DeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public void setSocialMediaToken(String socialMediaToken) {
        this.socialMediaToken = socialMediaToken;
    }

    public void setUserData(UserData userData) {
        this.userData = userData;
    }

}
