package eu.syrelio.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A selectable option of an InputField, with a flag for the default selection.
 */
public class InputFieldChoice implements Serializable {

    /**
     * The ID for the choice chosen
     */
    @SerializedName("id")
    private String mID;

    /**
     * The name of the choice
     */
    @SerializedName("name")
    private String mName;

    /**
     * If this choice was set as default
     */
    @SerializedName("default")
    private boolean mIsDefault;


    public String getID() {
        return mID;
    }

    public boolean isDefault() {
        return mIsDefault;
    }

    public String getName() {
        return mName;
    }

}
