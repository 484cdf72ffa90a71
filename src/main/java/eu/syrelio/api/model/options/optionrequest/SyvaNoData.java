/*
 * Simple pair of an active flag and a label, mapped to the JSON keys "aktiv" and "label". The
 * primitive flag stays false when its key is absent.
 */
package eu.syrelio.api.model.options.optionrequest;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SyvaNoData implements Serializable {
    @SerializedName("aktiv")
    private boolean mIsActive;
    @SerializedName("label")
    private String mLabel;

    public boolean isActive() {
        return mIsActive;
    }

    public void setActive(boolean active) {
        mIsActive = active;
    }

    public String getLabel() {
        return mLabel;
    }

    public void setLabel(String label) {
        mLabel = label;
    }
}
