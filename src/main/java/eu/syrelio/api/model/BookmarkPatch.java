/*
 * Gson model for a bookmark update. It holds three string fields, each mapped to a JSON key, and
 * has plain getters and setters.
 */
package eu.syrelio.api.model;

import com.google.gson.annotations.SerializedName;

public class BookmarkPatch {

    @SerializedName("label")
    private String mLabel;

    @SerializedName("text")
    private String mText;

    /**
     * `mCategoryID` is sent under the JSON key `kategorie_id`.
     */
    @SerializedName("kategorie_id")
    private String mCategoryID;

    public String getLabel() {
        return mLabel;
    }

    public void setLabel(String label) {
        this.mLabel = label;
    }

    public String getText() {
        return mText;
    }

    public void setText(String text) {
        this.mText = text;
    }

    public String getCategoryID() {
        return mCategoryID;
    }

    public void setCategoryID(String categoryID) {
        this.mCategoryID = categoryID;
    }

}
