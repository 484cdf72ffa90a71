/*
 * Read-only pair of a registration status string and a text, filled by Gson and held by Product
 * under the "bedingungen" key.
 */
package eu.syrelio.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ProductConditions implements Serializable {

    @SerializedName("registrierungs_status")
    private String mRegistrationStatus;

    @SerializedName("text")
    private String mText;

    public String getRegistrationStatus() {
        return mRegistrationStatus;
    }

    public String getText() {
        return mText;
    }
}
