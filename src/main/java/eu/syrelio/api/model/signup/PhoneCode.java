/*
 * Holds one dialling-code entry parsed from JSON by either Moshi or Gson, whose annotations map
 * the state, iso and code keys onto the fields, plus a display name filled in afterwards through
 * its setter. Entries sort by that display name using the default locale's collation.
 */
package eu.syrelio.api.model.signup;

import com.google.gson.annotations.SerializedName;
import com.squareup.moshi.Json;

import java.text.Collator;

public class PhoneCode implements Comparable<PhoneCode> {
    public static final String CODE_EMPTY = "-1";

    @Json(name = "state")
    @SerializedName("state")
    private String mState;

    @Json(name = "iso")
    @SerializedName("iso")
    private String mIsoCode;

    @Json(name = "code")
    @SerializedName("code")
    private String mPhoneCode;

    /**
     * Carries no JSON annotation, so it is set through setLocalizedName rather than parsed.
     */
    private String mLocalizedName;

    @Override
    public int compareTo(PhoneCode another) {
        Collator collator = Collator.getInstance();
        return collator.compare(getLocalizedName(), another.getLocalizedName());
    }

    public String getIsoCode() {
        return mIsoCode;
    }

    public String getLocalizedName() {
        return mLocalizedName;
    }

    public String getPhoneCode() {
        return mPhoneCode;
    }

    public String getState() {
        return mState;
    }

    public void setIsoCode(String isoCode) {
        mIsoCode = isoCode;
    }

    public void setLocalizedName(String localizedName) {
        mLocalizedName = localizedName;
    }

    @Override
    public String toString() {
        return mState + " (" + mPhoneCode + ")";
    }
}
