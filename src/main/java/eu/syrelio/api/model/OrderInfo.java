/*
 * Read-only Serializable Gson model for order information: a title and a list of icon strings.
 */
package eu.syrelio.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class OrderInfo implements Serializable {

    private static final long serialVersionUID = 8303233787567322549L;

    @SerializedName("titel")
    private String mTitle;

    /**
     * Gson leaves this null when the key is absent.
     */
    @SerializedName("icons")
    private List<String> mIcons;

    public String getTitle() {
        return mTitle;
    }

    public List<String> getIcons() {
        return mIcons;
    }
}
