package eu.syrelio.api.model.signup;

import com.google.gson.annotations.SerializedName;

/**
 * Registers the device's push token.
 */
public class PushTokenRequest {
    @SerializedName("new_token") private String mNewToken;

    public void setNewToken(String newToken) {
        mNewToken = newToken;
    }
}
