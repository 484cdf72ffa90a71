/*
 * Mutable user profile holding names, email, image, a UserStatus and a nested
 * SocialMediaAccountData, passed between Android components as a Parcel. writeToParcel and the
 * Parcel constructor must use the same field order. The status is sent as its enum ordinal, and a
 * null status is written as NONE, so it reads back as NONE rather than null.
 */
package eu.syrelio.api.model.signup;

import android.os.Parcel;
import android.os.Parcelable;

import eu.syrelio.api.model.order.UserStatus;

public class UserBasicData implements Parcelable {
    /**
     * Parcelable factory that routes to the protected Parcel constructor.
     */
    public static final Creator<UserBasicData> CREATOR = new Creator<UserBasicData>() {
        @Override
        public UserBasicData createFromParcel(Parcel source) {
            return new UserBasicData(source);
        }

        @Override
        public UserBasicData[] newArray(int size) {
            return new UserBasicData[size];
        }
    };
    private String mFirstName;
    private String mLastName;
    private String mEmail;
    private String mUserImage;
    private UserStatus mCondition;
    private SocialMediaAccountData mSocialMediaAccountData;

    public UserBasicData() {
    }

    protected UserBasicData(Parcel in) {
        mFirstName = in.readString();
        mLastName = in.readString();
        mEmail = in.readString();
        mUserImage = in.readString();
        // Turns the stored ordinal back into its constant, which depends on UserStatus declaring
        // its constants in the same order on both sides. An ordinal outside the range throws
        // ArrayIndexOutOfBoundsException.
        int tmpMCondition = in.readInt();
        mCondition = UserStatus.values()[tmpMCondition];
        // The class loader is passed so the nested object's CREATOR can be found.
        mSocialMediaAccountData = in.readParcelable(SocialMediaAccountData.class.getClassLoader());
    }

    public UserStatus getCondition() {
        return mCondition;
    }

    public String getEmail() {
        return mEmail;
    }

    public String getFirstName() {
        return mFirstName;
    }

    public String getLastName() {
        return mLastName;
    }

    public SocialMediaAccountData getSocialMediaAccountData() {
        return mSocialMediaAccountData;
    }

    public String getUserImage() {
        return mUserImage;
    }

    public void setCondition(UserStatus condition) {
        mCondition = condition;
    }

    public void setEmail(String email) {
        mEmail = email;
    }

    public void setFirstName(String firstName) {
        mFirstName = firstName;
    }

    public void setLastName(String lastName) {
        mLastName = lastName;
    }

    public void setSocialMediaAccountData(SocialMediaAccountData accountData) {
        mSocialMediaAccountData = accountData;
    }

    public void setUserImage(String userImage) {
        mUserImage = userImage;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mFirstName);
        dest.writeString(mLastName);
        dest.writeString(mEmail);
        dest.writeString(mUserImage);
        // The read side has no null marker for the status, so null is replaced by NONE's ordinal
        // to keep the stream readable.
        if(mCondition == null) {
            dest.writeInt(UserStatus.NONE.ordinal());
        } else {
            dest.writeInt(mCondition.ordinal());
        }
        // Written last to match the read order; a null account is accepted here and reads back as
        // null.
        dest.writeParcelable(mSocialMediaAccountData, flags);
    }
}
