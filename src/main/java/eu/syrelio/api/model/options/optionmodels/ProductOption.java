/*
 * Base product option holding the shared JSON fields id, typ, pflicht, readonly, titel, reload and
 * icon, and extended by OptionStorno and OptionTextField. The mandatory flag feeds into the
 * displayed title, which getTitle marks with a trailing asterisk.
 */
package eu.syrelio.api.model.options.optionmodels;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ProductOption implements Serializable {
    private static final long serialVersionUID = 1429669208319691246L;

    @SerializedName("id")
    private String mID;
    @SerializedName("typ")
    private String mType;
    @SerializedName("pflicht")
    private boolean mMandatory;
    @SerializedName("readonly")
    private boolean mReadonly;
    @SerializedName("titel")
    private String mTitle;
    @SerializedName("reload")
    private boolean mReload;
    @SerializedName("icon")
    private String mIcon;

    public String getIcon() {
        return mIcon;
    }

    public void setIcon(String icon) {
        mIcon = icon;
    }

    /**
     * Never returns null: an absent id yields the empty string, so callers can compare or
     * concatenate it directly.
     */
    public String getID() {
        if (mID == null) {
            return "";
        } else {
            return mID;
        }
    }

    public void setID(String ID) {
        mID = ID;
    }

    public String getType() {
        return mType;
    }

    public void setType(String type) {
        mType = type;
    }

    public boolean isReload() {
        return mReload;
    }

    public void setReload(boolean reload) {
        mReload = reload;
    }

    public boolean isReadonly() {
        return mReadonly;
    }

    public void setReadonly(boolean readonly) {
        mReadonly = readonly;
    }

    public boolean isMandatory() {
        return mMandatory;
    }

    public void setMandatory(boolean mandatory) {
        mMandatory = mandatory;
    }

    /**
     * Builds the title fresh on each call: "Name" with mandatory set gives "Name*", otherwise
     * "Name". mTitle must be non-null here, since the StringBuilder constructor throws
     * NullPointerException on null.
     */
    public String getTitle() {
        StringBuilder sb = new StringBuilder(mTitle);
        if (mMandatory) {
            sb.append("*");
        }

        return sb.toString();
    }

    public void setTitle(String title) {
        mTitle = title;
    }
}
