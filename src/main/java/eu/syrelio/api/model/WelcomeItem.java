/*
 * Mutable welcome item with an image resource id and a title read from the JSON key "title", which
 * can also travel through an Android Parcel. writeToParcel writes the two fields, and the
 * protected Parcel constructor, reached through CREATOR, reads them back.
 */
package eu.syrelio.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.squareup.moshi.Json;

/**
 * single item of the welcome screen
 */

public class WelcomeItem implements Parcelable {

    private int mImageRes;

    @Json(name = "title")
    private String mTitle;

    public WelcomeItem() {}

    public int getImageRes() {
        return mImageRes;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setImageRes(int imageRes) {
        mImageRes = imageRes;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Order matters: the Parcel constructor reads the int first and then the string, so both
        // sides must change together.
        out.writeInt(mImageRes);
        out.writeString(mTitle);
    }

    public static final Parcelable.Creator<WelcomeItem> CREATOR
            = new Parcelable.Creator<WelcomeItem>() {
        @Override
        public WelcomeItem createFromParcel(Parcel in) {
            return new WelcomeItem(in);
        }

        @Override
        public WelcomeItem[] newArray(int size) {
            return new WelcomeItem[size];
        }
    };

    protected WelcomeItem(Parcel in) {
        mImageRes = in.readInt();
        mTitle =  in.readString();
    }
}
