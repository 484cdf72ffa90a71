/*
 * Mutable account record that can be read or written as JSON and passed as an Android Parcel. Only
 * type and id carry @Json keys. The Parcel constructor must read fields in the same order
 * writeToParcel writes them: id, type, token, then callback URL.
 */
package eu.syrelio.api.model.signup;

import android.os.Parcel;
import android.os.Parcelable;

import com.squareup.moshi.Json;

public class SocialMediaAccountData implements Parcelable {
    /**
     * Factory that Parcelable requires; it rebuilds instances through the protected Parcel
     * constructor.
     */
    public static final Creator<SocialMediaAccountData> CREATOR = new Creator<SocialMediaAccountData>() {
        @Override
        public SocialMediaAccountData createFromParcel(Parcel source) {
            return new SocialMediaAccountData(source);
        }

        @Override
        public SocialMediaAccountData[] newArray(int size) {
            return new SocialMediaAccountData[size];
        }
    };
    /**
     * Type labels for mType; setType itself does not restrict the value.
     */
    public static final String TYPE_FACEBOOK = "FACEBOOK";

    public static final String TYPE_GOOGLE = "GOOGLE";

    public static final String TYPE_AMAZON = "AMAZON";
    @Json(name = "typ") private String mType;
    @Json(name = "id") private String mID;
    private String mSocialMediaToken;
    private String mCallbackUrl;

    public SocialMediaAccountData() {
    }

    /**
     * This order must match writeToParcel exactly. Because all four fields are strings, swapping
     * two reads would silently swap their values rather than fail.
     */
    protected SocialMediaAccountData(Parcel in) {
        mID = in.readString();
        mType = in.readString();
        mSocialMediaToken = in.readString();
        mCallbackUrl = in.readString();
    }

    public String getCallbackUrl() {
        return mCallbackUrl;
    }

    public String getID() {
        return mID;
    }

    public String getSocialMediaToken() { return mSocialMediaToken; }

    public String getType() {
        return mType;
    }

    public void setCallbackUrl(String callbackUrl) {
        mCallbackUrl = callbackUrl;
    }

    public void setID(String id) {
        mID = id;
    }

    public void setSocialMediaToken(String socialMediaToken) {
        mSocialMediaToken = socialMediaToken;
    }

    public void setType(String type) {
        mType = type;
    }

    @Override
    public int describeContents() {
        // Returning 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mID);
        dest.writeString(mType);
        dest.writeString(mSocialMediaToken);
        dest.writeString(mCallbackUrl);
    }
}
