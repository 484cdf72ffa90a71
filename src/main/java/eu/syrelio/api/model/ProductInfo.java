/*
 * Serializable, Gson-mapped product info entry with a title, a list of icon strings and an order
 * flag.
 */
package eu.syrelio.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ProductInfo implements Serializable {

    private static final long serialVersionUID = -4869444950239218399L;

    /**
     * It has no annotation, so Gson maps it under the field name itself. Otherwise it is set
     * through setOrder and defaults to false.
     */
    private boolean mIsOrder;

    @SerializedName("titel")
    private String mTitle;

    @SerializedName("icons")
    private List<String> mIcons;

    public boolean isOrder() {
        return mIsOrder;
    }

    public void setOrder(boolean isOrder) {
        mIsOrder = isOrder;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public List<String> getIcons() {
        return mIcons;
    }

    public void setIcons(List<String> icons) {
        mIcons = icons;
    }
}
