/*
 * Holds up to three button captions read from a JSON object's yes, no and later keys and lets them
 * travel inside an Android Parcel.
 */
package eu.syrelio.api.model.dialog;

import android.os.Parcel;
import android.os.Parcelable;

import com.squareup.moshi.Json;

public class DialogButtonData implements Parcelable {

    @Json(name = "yes")
    private String mYes;

    @Json(name = "no")
    private String mNo;

    @Json(name = "later")
    private String mLater;

    public String getLater() {
        return mLater;
    }

    public String getNo() {
        return mNo;
    }

    public String getYes() {
        return mYes;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes yes, no and later in that order, and the Parcel constructor reads them back in the
     * same order, so the two must change together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mYes);
        dest.writeString(this.mNo);
        dest.writeString(this.mLater);
    }

    /**
     * All three captions stay null until JSON binding or a Parcel fills them.
     */
    public DialogButtonData() {
    }

    protected DialogButtonData(Parcel in) {
        this.mYes = in.readString();
        this.mNo = in.readString();
        this.mLater = in.readString();
    }

    public static final Parcelable.Creator<DialogButtonData> CREATOR = new Parcelable.Creator<DialogButtonData>() {
        @Override
        public DialogButtonData createFromParcel(Parcel source) {
            return new DialogButtonData(source);
        }

        @Override
        public DialogButtonData[] newArray(int size) {
            return new DialogButtonData[size];
        }
    };
}
