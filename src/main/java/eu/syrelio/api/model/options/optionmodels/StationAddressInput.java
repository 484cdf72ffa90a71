/*
 * Model filled by Gson from the keys "moeglich" and "titel", exposing through getters only whether
 * station address input is available and under which title.
 */
package eu.syrelio.api.model.options.optionmodels;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class StationAddressInput implements Serializable {
    @SerializedName("moeglich")
    private boolean mIsAvailable;
    @SerializedName("titel")
    private String mTitle;

    public String getTitle() {
        return mTitle;
    }

    public boolean isAvailable() {
        return mIsAvailable;
    }
}
