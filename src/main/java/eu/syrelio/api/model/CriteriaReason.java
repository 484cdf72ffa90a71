package eu.syrelio.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Class to contain the fairway criteria single item
 */
public class CriteriaReason implements Serializable {

    /**
     * The ID of the criteria object
     */
    @SerializedName("id")
    private String mID;

    /**
     * The title of the reason
     */
    @SerializedName("titel")
    private String mTitle;

    /**
     * Whether a free text can be entered for this reason
     */
    @SerializedName("freitext_eingabe")
    private boolean mHasFreetext;

    public void setTitle(String title) {
        mTitle = title;
    }

    public void setHasFreetext(boolean hasFreetext) {
        mHasFreetext = hasFreetext;
    }

    public void setID(String ID) {
        mID = ID;
    }

    public String getTitle() {
        return mTitle;
    }

    /**
     * Maps to "freitext_eingabe" and is false when that key is absent.
     */
    public boolean hasFreetext() {
        return mHasFreetext;
    }

    public String getID() {
        return mID;
    }

}
