/*
 * Product option carrying, in addition to the ProductOption fields, a list of StornoReason entries
 * under the JSON key "storno_gruende".
 */
package eu.syrelio.api.model.options.optionmodels;

import com.google.gson.annotations.SerializedName;

import eu.syrelio.api.model.options.StornoReason;

import java.io.Serializable;
import java.util.List;

/**
 * Option mit einer Liste von Stornogründen
 *
 */
public class OptionStorno extends ProductOption implements Serializable {

    /**
     * Stays null when the key is absent, and the getter passes that null through unchanged.
     */
    @SerializedName("storno_gruende")
    private List<StornoReason> mReasons;

    public List<StornoReason> getReasons() {
        return mReasons;
    }

    public void setReasons(List<StornoReason> reasons) {
        mReasons = reasons;
    }
}
