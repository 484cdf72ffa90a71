/*
 * One rating entry for an order criterion: a criterion id, a numeric rating, and an optional
 * negative reason given by id and free text.
 */
package eu.syrelio.api.model.order;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RatingDataItem implements Serializable {
    @SerializedName("kriterium_id")
    private String mCriteriaID;
    @SerializedName("negativgrund_id")
    private String mCriteriaReasonID;
    /**
     * Primitive int, so an absent "bewertung" key reads as 0 rather than null.
     */
    @SerializedName("bewertung")
    private int mRating;
    /**
     * No getter reads this; it leaves the object only through serialization under
     * "negativgrund_text".
     */
    @SerializedName("negativgrund_text")
    private String mCriteriaReasonText;

    public String getCriteriaReasonID() {
        return mCriteriaReasonID;
    }

    public int getRating() {
        return mRating;
    }

    public String getCriteriaID() {
        return mCriteriaID;
    }

    public void setCriteriaID(String criteriaID) {
        mCriteriaID = criteriaID;
    }

    public void setRating(int rating) {
        mRating = rating;
    }

    public void setCriteriaReasonID(String criteriaReasonID) {
        mCriteriaReasonID = criteriaReasonID;
    }

    public void setCriteriaReasonText(String criteriaReasonText) {
        mCriteriaReasonText = criteriaReasonText;
    }
}
