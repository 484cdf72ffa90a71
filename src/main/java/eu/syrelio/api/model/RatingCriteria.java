/*
 * Gson-mapped rating criterion with an id, a title, an icon, a value and a list of CriteriaReason
 * entries. Every field also has a setter, so instances can be built or patched in code. The value
 * is kept as a raw string, so any numeric reading is left to callers.
 */
package eu.syrelio.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class RatingCriteria implements Serializable {

    /**
     * Null when the JSON lacks the key; getCriteriaReasons returns this same list, not a copy.
     */
    @SerializedName("negativ_gruende")
    private List<CriteriaReason> mCriteriaReasons;

    @SerializedName("icon")
    private String mIcon;

    @SerializedName("id")
    private String mID;

    @SerializedName("titel")
    private String mTitle;

    @SerializedName("wert")
    private String mValue;

    public String getIcon() {
        return mIcon;
    }

    public void setIcon(String icon) {
        mIcon = icon;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public void setCriteriaReasons(List<CriteriaReason> criteriaReasons) {
        mCriteriaReasons = criteriaReasons;
    }

    public void setID(String ID) {
        mID = ID;
    }

    public void setValue(String value) {
        mValue = value;
    }

    public String getTitle() {
        return mTitle;
    }

    public List<CriteriaReason> getCriteriaReasons() {
        return mCriteriaReasons;
    }

    public String getID() {
        return mID;
    }

    public String getValue() {
        return mValue;
    }
}
